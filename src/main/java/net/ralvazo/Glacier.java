/*
 * Entry class that Forge creates when it loads the mod with id glacier. The constructor does all
 * eager setup: config files, content registries, networking, game rules and event subscriptions.
 * The listeners it subscribes run later, at the loading stage that fires their event. The
 * entity-type registry event triggers item registration, particle-factory registration binds the
 * laser spark, attribute creation pairs cube and turret types with attribute maps, and client
 * setup wires renderers, render layers and tint colours. Every listener looks up content through
 * the init holders' get(), so it relies on the constructor having attached those holders to the
 * mod bus first.
 */
package net.ralvazo;

import net.ralvazo.client.GlacierGreenModeClient;
import net.ralvazo.client.particle.LaserSparkParticle;
import net.ralvazo.client.render.laser.LaserCatcherRenderer;
import net.ralvazo.client.render.laser.LaserEmitterRenderer;
import net.ralvazo.client.render.laser.LaserRelayRenderer;
import net.ralvazo.event.BaseStorageCubeDyeEventHandler;
import net.ralvazo.event.CombinationFizzlerCrouchInteractEventHandler;
import net.ralvazo.init.BlockInit;
import net.ralvazo.init.EntityInit;
import net.ralvazo.init.GameRuleInit;
import net.ralvazo.init.ItemInit;
import net.ralvazo.init.ParticleInit;
import net.ralvazo.init.RecipeInit;
import net.ralvazo.init.SoundInit;
import net.ralvazo.init.TileEntityTypeInit;
import net.ralvazo.item.GlacierCubeItem;
import net.ralvazo.item.GlacierSpawnEggItem;
import net.ralvazo.util.DyedFizzlerUtil;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.RenderTypeLookup;
import net.minecraft.entity.EntityType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ParticleFactoryRegisterEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.client.registry.ClientRegistry;
import net.minecraftforge.fml.client.registry.RenderingRegistry;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.bridazo.common.sorted.cube.Cube;
import net.bridazo.common.sorted.cube.fizzleproof.DirtyFizzleProofCubeRenderer;
import net.bridazo.common.sorted.cube.fizzleproof.FizzleProofCubeRenderer;
import net.bridazo.common.sorted.cube.glacier.ActivatorCubeRenderer;
import net.bridazo.common.sorted.cube.glacier.BigCubeRenderer;
import net.bridazo.common.sorted.cube.glacier.BunnyCubeRenderer;
import net.bridazo.common.sorted.cube.glacier.ClassicCompanionCubeRenderer;
import net.bridazo.common.sorted.cube.glacier.ClassicCubeRenderer;
import net.bridazo.common.sorted.cube.glacier.ClassicDirtyCompanionCubeRenderer;
import net.bridazo.common.sorted.cube.glacier.ClassicDirtyCubeRenderer;
import net.bridazo.common.sorted.cube.glacier.CopyCubeRenderer;
import net.bridazo.common.sorted.cube.glacier.DirtyActivatorCubeRenderer;
import net.bridazo.common.sorted.cube.glacier.DirtyCompanionCubeRenderer;
import net.bridazo.common.sorted.cube.glacier.DirtyCubeRenderer;
import net.bridazo.common.sorted.cube.glacier.DirtyFireCubeRenderer;
import net.bridazo.common.sorted.cube.glacier.DirtyGoProCubeRenderer;
import net.bridazo.common.sorted.cube.glacier.DirtyIceCubeRenderer;
import net.bridazo.common.sorted.cube.glacier.DirtyNullCubeRenderer;
import net.bridazo.common.sorted.cube.glacier.DirtyResizeCubeRenderer;
import net.bridazo.common.sorted.cube.glacier.DirtySpaceCubeRenderer;
import net.bridazo.common.sorted.cube.glacier.DirtyXokoCubeRenderer;
import net.bridazo.common.sorted.cube.glacier.DyeableCubeDynamicGlowTextures;
import net.bridazo.common.sorted.cube.glacier.DyeableCubeRenderer;
import net.bridazo.common.sorted.cube.glacier.EvilCompanionCubeRenderer;
import net.bridazo.common.sorted.cube.glacier.FireCubeRenderer;
import net.bridazo.common.sorted.cube.glacier.GoProCubeRenderer;
import net.bridazo.common.sorted.cube.glacier.GravityChangingCubeRenderer;
import net.bridazo.common.sorted.cube.glacier.HoppingCubeRenderer;
import net.bridazo.common.sorted.cube.glacier.HugeCubeRenderer;
import net.bridazo.common.sorted.cube.glacier.IceCubeRenderer;
import net.bridazo.common.sorted.cube.glacier.MediumCubeRenderer;
import net.bridazo.common.sorted.cube.glacier.NullCubeRenderer;
import net.bridazo.common.sorted.cube.glacier.OldApertureActivatorCubeRenderer;
import net.bridazo.common.sorted.cube.glacier.OldApertureFireCubeRenderer;
import net.bridazo.common.sorted.cube.glacier.OldApertureFizzleProofCubeRenderer;
import net.bridazo.common.sorted.cube.glacier.OldApertureIceCubeRenderer;
import net.bridazo.common.sorted.cube.glacier.OldApertureResizeCubeRenderer;
import net.bridazo.common.sorted.cube.glacier.OldApertureSpaceCubeRenderer;
import net.bridazo.common.sorted.cube.glacier.OnePointEightFiveCubeRenderer;
import net.bridazo.common.sorted.cube.glacier.PointEightFiveCubeRenderer;
import net.bridazo.common.sorted.cube.glacier.QuarterCubeRenderer;
import net.bridazo.common.sorted.cube.glacier.RedirectionCubeRenderer;
import net.bridazo.common.sorted.cube.glacier.ResizeCubeRenderer;
import net.bridazo.common.sorted.cube.glacier.SmallCubeRenderer;
import net.bridazo.common.sorted.cube.glacier.SpaceCubeRenderer;
import net.bridazo.common.sorted.cube.glacier.XokoCubeRenderer;
import net.bridazo.common.sorted.lettering.LetteringClientEvents;
import net.bridazo.common.sorted.lettering.LetteringKeybinds;
import net.bridazo.common.sorted.lettering.LetteringNetwork;
import net.bridazo.common.sorted.lettering.LetteringTileEntityRenderer;
import net.bridazo.common.sorted.turret.TurretEntity;
import net.bridazo.common.sorted.turret.glacier.GrindTurretRenderer;
import net.bridazo.common.sorted.turret.glacier.IncendiaryTurretRenderer;

/**
 * The annotation value must equal the mod id declared in the mod's metadata. Forge uses it to find
 * this class and calls the no-argument constructor once during loading.
 */
@Mod(Glacier.MODID)
public class Glacier {
    /**
     * Single definition of the mod id, read by the annotation above. Changing it changes the id
     * this class is loaded under.
     */
    public static final String MODID = "glacier";


    /**
     * Every step here only attaches or subscribes something and calls get() on no registered
     * object. The one ordering need is that all of it happens before Forge starts firing mod-bus
     * events, which is why it sits in the constructor.
     */
    public Glacier() {
        // The mod-specific bus carries loading-lifecycle and registry events. It is a separate bus
        // from MinecraftForge.EVENT_BUS, which the last two lines use for gameplay events.
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        // Forge creates and loads each named file itself. The CLIENT-type file is loaded only on a
        // physical client, while the COMMON-type file loads on both sides, so code running on a
        // dedicated server can rely only on COMMON_SPEC values.
        ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, GlacierConfig.CLIENT_SPEC, "glacier-client.toml");
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, GlacierConfig.COMMON_SPEC, "glacier-common.toml");

        // Each init holder is attached to the mod bus here because registry events fire after
        // construction. Every get() call in the listeners below resolves an entry from one of
        // these seven holders and would find nothing if its holder were not attached here.
        BlockInit.BLOCKS.register(modEventBus);
        ItemInit.ITEMS.register(modEventBus);
        EntityInit.ENTITIES.register(modEventBus);
        // Tile entity types are attached after blocks in this sequence, but the sequence of these
        // calls does not decide when each registry fills; Forge fires the registry events in its
        // own order.
        TileEntityTypeInit.TILE_ENTITY_TYPES.register(modEventBus);
        SoundInit.SOUND_EVENTS.register(modEventBus);
        RecipeInit.RECIPE_SERIALIZERS.register(modEventBus);
        ParticleInit.PARTICLES.register(modEventBus);
        // Networking and game-rule setup run in the constructor on both physical sides, unlike the
        // client-only work wrapped inside clientSetup.
        LetteringNetwork.register();
        GameRuleInit.init();
        // addListener takes the event type from each method's parameter, so each of these three
        // handlers receives only its own event class from the mod bus.
        modEventBus.addListener(this::clientSetup);
        modEventBus.addListener(this::registerParticleFactories);
        modEventBus.addListener(this::entityAttributes);
        // The registry event is generic, so a plain addListener could not tell the registries
        // apart. Passing EntityType.class limits this handler to the entity-type registry event.
        modEventBus.addGenericListener(EntityType.class, this::onRegisterSpawnEggs);
        // Passing a Class rather than an instance subscribes only the static handler methods of
        // these two classes on the game bus. An instance method in either class would not be
        // called.
        MinecraftForge.EVENT_BUS.register(BaseStorageCubeDyeEventHandler.class);
        MinecraftForge.EVENT_BUS.register(CombinationFizzlerCrouchInteractEventHandler.class);
    }

    /**
     * Runs on the physical client once registries are populated. The event argument is used only
     * at the end, to queue one step onto the main thread.
     */
    private void clientSetup(final FMLClientSetupEvent event) {
        // DistExecutor evaluates the outer supplier only when running on CLIENT. The nested lambda
        // keeps the renderer, model and Minecraft client classes it names from being touched on a
        // dedicated server.
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
            // Runs before any renderer is bound below, including the DyeableCubeRenderer bindings
            // for the sixteen dye-coloured cube types.
            DyeableCubeDynamicGlowTextures.registerStartupTextures();
            // The lettering host is the one block in this method given the render type from
            // func_228643_e_. Every other setRenderLayer call here uses func_228645_f_.
            RenderTypeLookup.setRenderLayer(BlockInit.LETTERING_HOST.get(), RenderType.func_228643_e_());

            // A block with no setRenderLayer call keeps the default layer. A new block whose model
            // needs the same treatment as these must be added to one of these groups.
            RenderTypeLookup.setRenderLayer(BlockInit.LASER_EMITTER.get(), RenderType.func_228645_f_());
            RenderTypeLookup.setRenderLayer(BlockInit.LASER_EMITTER_LOWERED.get(), RenderType.func_228645_f_());
            RenderTypeLookup.setRenderLayer(BlockInit.WALL_LASER_EMITTER.get(), RenderType.func_228645_f_());
            RenderTypeLookup.setRenderLayer(BlockInit.WALL_LASER_EMITTER_LOWERED.get(), RenderType.func_228645_f_());
            RenderTypeLookup.setRenderLayer(BlockInit.WALL_LASER_CATCHER.get(), RenderType.func_228645_f_());

            // An instance is registered here, so its non-static handler methods receive game-bus
            // events. The constructor's registrations use classes and so subscribe only static
            // methods.
            MinecraftForge.EVENT_BUS.register(new LetteringClientEvents());
            // Key bindings are registered only inside this client-only block, never from the
            // constructor.
            LetteringKeybinds.register();
            // bindTileEntityRenderer receives a constructor reference rather than a renderer. The
            // renderer is built from it later, and TileEntityTypeInit's get() already resolves
            // because registries are filled before client setup.
            ClientRegistry.bindTileEntityRenderer(TileEntityTypeInit.LETTERING.get(), LetteringTileEntityRenderer::new);

            // The three laser tile entity types each get a dedicated renderer. Their blocks'
            // render layers are set separately, in the setRenderLayer groups.
            ClientRegistry.bindTileEntityRenderer(TileEntityTypeInit.LASER_EMITTER.get(), LaserEmitterRenderer::new);
            ClientRegistry.bindTileEntityRenderer(TileEntityTypeInit.LASER_CATCHER.get(), LaserCatcherRenderer::new);
            ClientRegistry.bindTileEntityRenderer(TileEntityTypeInit.LASER_RELAY.get(), LaserRelayRenderer::new);

            // Each entity type is paired with the constructor reference of its renderer class. The
            // render manager calls that factory rather than this method, so a renderer's
            // constructor must accept what Forge passes to the factory.
            RenderingRegistry.registerEntityRenderingHandler(EntityInit.FIZZLE_PROOF_CUBE.get(), FizzleProofCubeRenderer::new);
            RenderingRegistry.registerEntityRenderingHandler(EntityInit.DIRTY_FIZZLE_PROOF_CUBE.get(), DirtyFizzleProofCubeRenderer::new);
            // Most cube variants come in a plain and a DIRTY_ form, and each form has its own
            // renderer class. Adding one form without the other leaves the missing type with no
            // renderer.
            RenderingRegistry.registerEntityRenderingHandler(EntityInit.FIRE_CUBE.get(), FireCubeRenderer::new);
            RenderingRegistry.registerEntityRenderingHandler(EntityInit.DIRTY_FIRE_CUBE.get(), DirtyFireCubeRenderer::new);
            RenderingRegistry.registerEntityRenderingHandler(EntityInit.ICE_CUBE.get(), IceCubeRenderer::new);
            RenderingRegistry.registerEntityRenderingHandler(EntityInit.DIRTY_ICE_CUBE.get(), DirtyIceCubeRenderer::new);
            RenderingRegistry.registerEntityRenderingHandler(EntityInit.NULL_CUBE.get(), NullCubeRenderer::new);
            RenderingRegistry.registerEntityRenderingHandler(EntityInit.DIRTY_NULL_CUBE.get(), DirtyNullCubeRenderer::new);
            RenderingRegistry.registerEntityRenderingHandler(EntityInit.DIRTY_CUBE.get(), DirtyCubeRenderer::new);
            RenderingRegistry.registerEntityRenderingHandler(EntityInit.REDIRECTION_CUBE.get(), RedirectionCubeRenderer::new);
            RenderingRegistry.registerEntityRenderingHandler(EntityInit.DIRTY_COMPANION_CUBE.get(), DirtyCompanionCubeRenderer::new);
            RenderingRegistry.registerEntityRenderingHandler(EntityInit.QUARTER_CUBE.get(), QuarterCubeRenderer::new);
            RenderingRegistry.registerEntityRenderingHandler(EntityInit.SMALL_CUBE.get(), SmallCubeRenderer::new);
            RenderingRegistry.registerEntityRenderingHandler(EntityInit.POINT_EIGHT_FIVE_CUBE.get(), PointEightFiveCubeRenderer::new);
            RenderingRegistry.registerEntityRenderingHandler(EntityInit.MEDIUM_CUBE.get(), MediumCubeRenderer::new);
            RenderingRegistry.registerEntityRenderingHandler(EntityInit.ONE_POINT_EIGHT_FIVE_CUBE.get(), OnePointEightFiveCubeRenderer::new);
            RenderingRegistry.registerEntityRenderingHandler(EntityInit.BIG_CUBE.get(), BigCubeRenderer::new);
            RenderingRegistry.registerEntityRenderingHandler(EntityInit.HUGE_CUBE.get(), HugeCubeRenderer::new);
            RenderingRegistry.registerEntityRenderingHandler(EntityInit.RESIZE_CUBE.get(), ResizeCubeRenderer::new);
            RenderingRegistry.registerEntityRenderingHandler(EntityInit.DIRTY_RESIZE_CUBE.get(), DirtyResizeCubeRenderer::new);
            RenderingRegistry.registerEntityRenderingHandler(EntityInit.ACTIVATOR_CUBE.get(), ActivatorCubeRenderer::new);
            RenderingRegistry.registerEntityRenderingHandler(EntityInit.DIRTY_ACTIVATOR_CUBE.get(), DirtyActivatorCubeRenderer::new);
            RenderingRegistry.registerEntityRenderingHandler(EntityInit.XOKO_CUBE.get(), XokoCubeRenderer::new);
            RenderingRegistry.registerEntityRenderingHandler(EntityInit.DIRTY_XOKO_CUBE.get(), DirtyXokoCubeRenderer::new);
            RenderingRegistry.registerEntityRenderingHandler(EntityInit.GOPRO_CUBE.get(), GoProCubeRenderer::new);
            RenderingRegistry.registerEntityRenderingHandler(EntityInit.DIRTY_GOPRO_CUBE.get(), DirtyGoProCubeRenderer::new);
            RenderingRegistry.registerEntityRenderingHandler(EntityInit.SPACE_CUBE.get(), SpaceCubeRenderer::new);
            RenderingRegistry.registerEntityRenderingHandler(EntityInit.DIRTY_SPACE_CUBE.get(), DirtySpaceCubeRenderer::new);
            RenderingRegistry.registerEntityRenderingHandler(EntityInit.GRAVITY_CHANGING_CUBE.get(), GravityChangingCubeRenderer::new);
            RenderingRegistry.registerEntityRenderingHandler(EntityInit.HOPPING_CUBE.get(), HoppingCubeRenderer::new);
            RenderingRegistry.registerEntityRenderingHandler(EntityInit.BUNNY_CUBE.get(), BunnyCubeRenderer::new);
            RenderingRegistry.registerEntityRenderingHandler(EntityInit.OLD_APERTURE_FIZZLE_PROOF_CUBE.get(), OldApertureFizzleProofCubeRenderer::new);
            // For these four OLD_APERTURE_ types, the entity constant and the renderer class are
            // named differently: they map onto the Classic renderers. The OLD_APERTURE_ types on
            // the lines after the turrets use OldAperture renderers instead.
            RenderingRegistry.registerEntityRenderingHandler(EntityInit.OLD_APERTURE_CUBE.get(), ClassicCubeRenderer::new);
            RenderingRegistry.registerEntityRenderingHandler(EntityInit.OLD_APERTURE_COMPANION_CUBE.get(), ClassicCompanionCubeRenderer::new);
            RenderingRegistry.registerEntityRenderingHandler(EntityInit.OLD_APERTURE_DIRTY_CUBE.get(), ClassicDirtyCubeRenderer::new);
            RenderingRegistry.registerEntityRenderingHandler(EntityInit.OLD_APERTURE_DIRTY_COMPANION_CUBE.get(), ClassicDirtyCompanionCubeRenderer::new);
            RenderingRegistry.registerEntityRenderingHandler(EntityInit.EVIL_COMPANION_CUBE.get(), EvilCompanionCubeRenderer::new);

            // turrets
            RenderingRegistry.registerEntityRenderingHandler(EntityInit.GRIND_TURRET.get(), GrindTurretRenderer::new);
            RenderingRegistry.registerEntityRenderingHandler(EntityInit.INCENDIARY_TURRET.get(), IncendiaryTurretRenderer::new);

            // The remaining OLD_APERTURE_ variants continue here, after the turret bindings. Where
            // a line sits in this block has no effect; only the type–renderer pairing matters.
            RenderingRegistry.registerEntityRenderingHandler(EntityInit.OLD_APERTURE_SPACE_CUBE.get(), OldApertureSpaceCubeRenderer::new);
            RenderingRegistry.registerEntityRenderingHandler(EntityInit.OLD_APERTURE_RESIZE_CUBE.get(), OldApertureResizeCubeRenderer::new);
            RenderingRegistry.registerEntityRenderingHandler(EntityInit.OLD_APERTURE_ACTIVATOR_CUBE.get(), OldApertureActivatorCubeRenderer::new);
            RenderingRegistry.registerEntityRenderingHandler(EntityInit.OLD_APERTURE_FIRE_CUBE.get(), OldApertureFireCubeRenderer::new);
            RenderingRegistry.registerEntityRenderingHandler(EntityInit.OLD_APERTURE_ICE_CUBE.get(), OldApertureIceCubeRenderer::new);
            // All six copy-cube types share CopyCubeRenderer. No type-specific argument is passed
            // here, so any visual difference between them has to come from the entity being
            // rendered.
            RenderingRegistry.registerEntityRenderingHandler(EntityInit.COPY_CUBE_5S.get(), CopyCubeRenderer::new);
            RenderingRegistry.registerEntityRenderingHandler(EntityInit.COPY_CUBE_10S.get(), CopyCubeRenderer::new);
            RenderingRegistry.registerEntityRenderingHandler(EntityInit.COPY_CUBE_15S.get(), CopyCubeRenderer::new);
            RenderingRegistry.registerEntityRenderingHandler(EntityInit.COPY_CUBE_20S.get(), CopyCubeRenderer::new);
            RenderingRegistry.registerEntityRenderingHandler(EntityInit.COPY_CUBE_30S.get(), CopyCubeRenderer::new);
            RenderingRegistry.registerEntityRenderingHandler(EntityInit.PERMANENT_COPY_CUBE.get(), CopyCubeRenderer::new);

            // dyeable cubes
            RenderingRegistry.registerEntityRenderingHandler(EntityInit.WHITE_CUBE.get(), DyeableCubeRenderer::new);
            RenderingRegistry.registerEntityRenderingHandler(EntityInit.ORANGE_CUBE.get(), DyeableCubeRenderer::new);
            RenderingRegistry.registerEntityRenderingHandler(EntityInit.MAGENTA_CUBE.get(), DyeableCubeRenderer::new);
            RenderingRegistry.registerEntityRenderingHandler(EntityInit.LIGHT_BLUE_CUBE.get(), DyeableCubeRenderer::new);
            RenderingRegistry.registerEntityRenderingHandler(EntityInit.YELLOW_CUBE.get(), DyeableCubeRenderer::new);
            RenderingRegistry.registerEntityRenderingHandler(EntityInit.LIME_CUBE.get(), DyeableCubeRenderer::new);
            RenderingRegistry.registerEntityRenderingHandler(EntityInit.PINK_CUBE.get(), DyeableCubeRenderer::new);
            RenderingRegistry.registerEntityRenderingHandler(EntityInit.GRAY_CUBE.get(), DyeableCubeRenderer::new);
            RenderingRegistry.registerEntityRenderingHandler(EntityInit.LIGHT_GRAY_CUBE.get(), DyeableCubeRenderer::new);
            RenderingRegistry.registerEntityRenderingHandler(EntityInit.CYAN_CUBE.get(), DyeableCubeRenderer::new);
            RenderingRegistry.registerEntityRenderingHandler(EntityInit.PURPLE_CUBE.get(), DyeableCubeRenderer::new);
            RenderingRegistry.registerEntityRenderingHandler(EntityInit.BLUE_CUBE.get(), DyeableCubeRenderer::new);
            RenderingRegistry.registerEntityRenderingHandler(EntityInit.BROWN_CUBE.get(), DyeableCubeRenderer::new);
            RenderingRegistry.registerEntityRenderingHandler(EntityInit.GREEN_CUBE.get(), DyeableCubeRenderer::new);
            RenderingRegistry.registerEntityRenderingHandler(EntityInit.RED_CUBE.get(), DyeableCubeRenderer::new);
            RenderingRegistry.registerEntityRenderingHandler(EntityInit.BLACK_CUBE.get(), DyeableCubeRenderer::new);

            // Tint callback for thirty-two coloured fizzler blocks, one emitter and one field per
            // dye colour. It ignores level, position and tint index, so every tinted face of one
            // block gets the same colour. Green mode is checked on every call rather than once
            // here, so toggling it changes what later calls return. Otherwise DyedFizzlerUtil
            // picks the colour from the state's block, so a BLUE_FIZZLER_FIELD state gets whatever
            // that utility assigns to that block.
            Minecraft.func_71410_x().func_184125_al().func_186722_a(
                    (state, level, pos, index) -> GlacierGreenModeClient.enabled() ? GlacierGreenModeClient.colorMultiplier() : DyedFizzlerUtil.getBlockColor(state.func_177230_c()),
                    BlockInit.WHITE_FIZZLER_EMITTER.get(), BlockInit.WHITE_FIZZLER_FIELD.get(),
                    BlockInit.ORANGE_FIZZLER_EMITTER.get(), BlockInit.ORANGE_FIZZLER_FIELD.get(),
                    BlockInit.MAGENTA_FIZZLER_EMITTER.get(), BlockInit.MAGENTA_FIZZLER_FIELD.get(),
                    BlockInit.LIGHT_BLUE_FIZZLER_EMITTER.get(), BlockInit.LIGHT_BLUE_FIZZLER_FIELD.get(),
                    BlockInit.YELLOW_FIZZLER_EMITTER.get(), BlockInit.YELLOW_FIZZLER_FIELD.get(),
                    BlockInit.LIME_FIZZLER_EMITTER.get(), BlockInit.LIME_FIZZLER_FIELD.get(),
                    BlockInit.PINK_FIZZLER_EMITTER.get(), BlockInit.PINK_FIZZLER_FIELD.get(),
                    BlockInit.GRAY_FIZZLER_EMITTER.get(), BlockInit.GRAY_FIZZLER_FIELD.get(),
                    BlockInit.LIGHT_GRAY_FIZZLER_EMITTER.get(), BlockInit.LIGHT_GRAY_FIZZLER_FIELD.get(),
                    BlockInit.CYAN_FIZZLER_EMITTER.get(), BlockInit.CYAN_FIZZLER_FIELD.get(),
                    BlockInit.PURPLE_FIZZLER_EMITTER.get(), BlockInit.PURPLE_FIZZLER_FIELD.get(),
                    BlockInit.BLUE_FIZZLER_EMITTER.get(), BlockInit.BLUE_FIZZLER_FIELD.get(),
                    BlockInit.BROWN_FIZZLER_EMITTER.get(), BlockInit.BROWN_FIZZLER_FIELD.get(),
                    BlockInit.GREEN_FIZZLER_EMITTER.get(), BlockInit.GREEN_FIZZLER_FIELD.get(),
                    BlockInit.RED_FIZZLER_EMITTER.get(), BlockInit.RED_FIZZLER_FIELD.get(),
                    BlockInit.BLACK_FIZZLER_EMITTER.get(), BlockInit.BLACK_FIZZLER_FIELD.get()
            );
            // Same choice for the sixteen emitter items, keyed on the stack's item. Only emitter
            // items are passed here, with no field items, so only the emitters get this tint in
            // item form.
            Minecraft.func_71410_x().getItemColors().func_199877_a(
                    (stack, index) -> GlacierGreenModeClient.enabled() ? GlacierGreenModeClient.colorMultiplier() : DyedFizzlerUtil.getItemColor(stack.func_77973_b()),
                    ItemInit.WHITE_FIZZLER_EMITTER.get(),
                    ItemInit.ORANGE_FIZZLER_EMITTER.get(),
                    ItemInit.MAGENTA_FIZZLER_EMITTER.get(),
                    ItemInit.LIGHT_BLUE_FIZZLER_EMITTER.get(),
                    ItemInit.YELLOW_FIZZLER_EMITTER.get(),
                    ItemInit.LIME_FIZZLER_EMITTER.get(),
                    ItemInit.PINK_FIZZLER_EMITTER.get(),
                    ItemInit.GRAY_FIZZLER_EMITTER.get(),
                    ItemInit.LIGHT_GRAY_FIZZLER_EMITTER.get(),
                    ItemInit.CYAN_FIZZLER_EMITTER.get(),
                    ItemInit.PURPLE_FIZZLER_EMITTER.get(),
                    ItemInit.BLUE_FIZZLER_EMITTER.get(),
                    ItemInit.BROWN_FIZZLER_EMITTER.get(),
                    ItemInit.GREEN_FIZZLER_EMITTER.get(),
                    ItemInit.RED_FIZZLER_EMITTER.get(),
                    ItemInit.BLACK_FIZZLER_EMITTER.get()
            );

            // These special-purpose emitter and field pairs share the func_228645_f_ layer with
            // the coloured fizzlers. Each emitter is listed next to its field so both halves of a
            // pair render on the same layer.
            RenderTypeLookup.setRenderLayer(BlockInit.MORALITY_SENSOR_EMITTER.get(), RenderType.func_228645_f_());
            RenderTypeLookup.setRenderLayer(BlockInit.MORALITY_SENSOR_FIELD.get(), RenderType.func_228645_f_());
            RenderTypeLookup.setRenderLayer(BlockInit.FIZZLE_PROOF_CUBE_FIZZLER_EMITTER.get(), RenderType.func_228645_f_());
            RenderTypeLookup.setRenderLayer(BlockInit.FIZZLE_PROOF_CUBE_FIZZLER_FIELD.get(), RenderType.func_228645_f_());
            RenderTypeLookup.setRenderLayer(BlockInit.COMPRESSED_SMOKE_FIELD_EMITTER.get(), RenderType.func_228645_f_());
            RenderTypeLookup.setRenderLayer(BlockInit.COMPRESSED_SMOKE_FIELD_FIELD.get(), RenderType.func_228645_f_());
            RenderTypeLookup.setRenderLayer(BlockInit.FORCE_DEFLECTION_FIELD_EMITTER.get(), RenderType.func_228645_f_());
            RenderTypeLookup.setRenderLayer(BlockInit.FORCE_DEFLECTION_FIELD_FIELD.get(), RenderType.func_228645_f_());
            RenderTypeLookup.setRenderLayer(BlockInit.MATTER_INQUISITION_FIELD_EMITTER.get(), RenderType.func_228645_f_());
            RenderTypeLookup.setRenderLayer(BlockInit.MATTER_INQUISITION_FIELD_FIELD.get(), RenderType.func_228645_f_());
            RenderTypeLookup.setRenderLayer(BlockInit.PHYSICS_REPULSION_FIELD_EMITTER.get(), RenderType.func_228645_f_());
            RenderTypeLookup.setRenderLayer(BlockInit.PHYSICS_REPULSION_FIELD_FIELD.get(), RenderType.func_228645_f_());
            RenderTypeLookup.setRenderLayer(BlockInit.CLOSED_SOLID_FIELD_EMITTER.get(), RenderType.func_228645_f_());
            RenderTypeLookup.setRenderLayer(BlockInit.CLOSED_SOLID_FIELD_FIELD.get(), RenderType.func_228645_f_());

            // Laser blocks are grouped here. LASER_FIELD_FIELD, the field half of
            // LASER_FIELD_EMITTER, is set a few lines further down but ends up on the same layer.
            RenderTypeLookup.setRenderLayer(BlockInit.LASER_FIELD_EMITTER.get(), RenderType.func_228645_f_());
            RenderTypeLookup.setRenderLayer(BlockInit.LASER.get(), RenderType.func_228645_f_());
            RenderTypeLookup.setRenderLayer(BlockInit.LASER_RELAY.get(), RenderType.func_228645_f_());
            RenderTypeLookup.setRenderLayer(BlockInit.LASER_CATCHER.get(), RenderType.func_228645_f_());

            // A later setRenderLayer call for a block replaces the earlier one, so if the same
            // block is set more than once in this method, its last call here is the one that takes
            // effect.
            RenderTypeLookup.setRenderLayer(BlockInit.LASER_EMITTER.get(), RenderType.func_228645_f_());
            RenderTypeLookup.setRenderLayer(BlockInit.WALL_LASER_EMITTER.get(), RenderType.func_228645_f_());
            RenderTypeLookup.setRenderLayer(BlockInit.WALL_LASER_EMITTER_LOWERED.get(), RenderType.func_228645_f_());
            RenderTypeLookup.setRenderLayer(BlockInit.WALL_LASER_CATCHER.get(), RenderType.func_228645_f_());
            RenderTypeLookup.setRenderLayer(BlockInit.LASER_FIELD_FIELD.get(), RenderType.func_228645_f_());


            // The coloured fizzler emitters and fields set here are the same blocks that got the
            // tint callback above. Layer and tint are separate registrations, so a new colour
            // needs both of them as well as its item colour entry.
            RenderTypeLookup.setRenderLayer(BlockInit.DEATH_FIZZLER_EMITTER.get(), RenderType.func_228645_f_());
            RenderTypeLookup.setRenderLayer(BlockInit.DEATH_FIZZLER_FIELD.get(), RenderType.func_228645_f_());
            RenderTypeLookup.setRenderLayer(BlockInit.WHITE_FIZZLER_EMITTER.get(), RenderType.func_228645_f_());
            RenderTypeLookup.setRenderLayer(BlockInit.WHITE_FIZZLER_FIELD.get(), RenderType.func_228645_f_());
            RenderTypeLookup.setRenderLayer(BlockInit.ORANGE_FIZZLER_EMITTER.get(), RenderType.func_228645_f_());
            RenderTypeLookup.setRenderLayer(BlockInit.ORANGE_FIZZLER_FIELD.get(), RenderType.func_228645_f_());
            RenderTypeLookup.setRenderLayer(BlockInit.MAGENTA_FIZZLER_EMITTER.get(), RenderType.func_228645_f_());
            RenderTypeLookup.setRenderLayer(BlockInit.MAGENTA_FIZZLER_FIELD.get(), RenderType.func_228645_f_());
            RenderTypeLookup.setRenderLayer(BlockInit.LIGHT_BLUE_FIZZLER_EMITTER.get(), RenderType.func_228645_f_());
            RenderTypeLookup.setRenderLayer(BlockInit.LIGHT_BLUE_FIZZLER_FIELD.get(), RenderType.func_228645_f_());
            RenderTypeLookup.setRenderLayer(BlockInit.YELLOW_FIZZLER_EMITTER.get(), RenderType.func_228645_f_());
            RenderTypeLookup.setRenderLayer(BlockInit.YELLOW_FIZZLER_FIELD.get(), RenderType.func_228645_f_());
            RenderTypeLookup.setRenderLayer(BlockInit.LIME_FIZZLER_EMITTER.get(), RenderType.func_228645_f_());
            RenderTypeLookup.setRenderLayer(BlockInit.LIME_FIZZLER_FIELD.get(), RenderType.func_228645_f_());
            RenderTypeLookup.setRenderLayer(BlockInit.PINK_FIZZLER_EMITTER.get(), RenderType.func_228645_f_());
            RenderTypeLookup.setRenderLayer(BlockInit.PINK_FIZZLER_FIELD.get(), RenderType.func_228645_f_());
            RenderTypeLookup.setRenderLayer(BlockInit.GRAY_FIZZLER_EMITTER.get(), RenderType.func_228645_f_());
            RenderTypeLookup.setRenderLayer(BlockInit.GRAY_FIZZLER_FIELD.get(), RenderType.func_228645_f_());
            RenderTypeLookup.setRenderLayer(BlockInit.LIGHT_GRAY_FIZZLER_EMITTER.get(), RenderType.func_228645_f_());
            RenderTypeLookup.setRenderLayer(BlockInit.LIGHT_GRAY_FIZZLER_FIELD.get(), RenderType.func_228645_f_());
            RenderTypeLookup.setRenderLayer(BlockInit.CYAN_FIZZLER_EMITTER.get(), RenderType.func_228645_f_());
            RenderTypeLookup.setRenderLayer(BlockInit.CYAN_FIZZLER_FIELD.get(), RenderType.func_228645_f_());
            RenderTypeLookup.setRenderLayer(BlockInit.PURPLE_FIZZLER_EMITTER.get(), RenderType.func_228645_f_());
            RenderTypeLookup.setRenderLayer(BlockInit.PURPLE_FIZZLER_FIELD.get(), RenderType.func_228645_f_());
            RenderTypeLookup.setRenderLayer(BlockInit.BLUE_FIZZLER_EMITTER.get(), RenderType.func_228645_f_());
            RenderTypeLookup.setRenderLayer(BlockInit.BLUE_FIZZLER_FIELD.get(), RenderType.func_228645_f_());
            RenderTypeLookup.setRenderLayer(BlockInit.BROWN_FIZZLER_EMITTER.get(), RenderType.func_228645_f_());
            RenderTypeLookup.setRenderLayer(BlockInit.BROWN_FIZZLER_FIELD.get(), RenderType.func_228645_f_());
            RenderTypeLookup.setRenderLayer(BlockInit.GREEN_FIZZLER_EMITTER.get(), RenderType.func_228645_f_());
            RenderTypeLookup.setRenderLayer(BlockInit.GREEN_FIZZLER_FIELD.get(), RenderType.func_228645_f_());
            RenderTypeLookup.setRenderLayer(BlockInit.RED_FIZZLER_EMITTER.get(), RenderType.func_228645_f_());
            RenderTypeLookup.setRenderLayer(BlockInit.RED_FIZZLER_FIELD.get(), RenderType.func_228645_f_());
            RenderTypeLookup.setRenderLayer(BlockInit.BLACK_FIZZLER_EMITTER.get(), RenderType.func_228645_f_());
            RenderTypeLookup.setRenderLayer(BlockInit.BLACK_FIZZLER_FIELD.get(), RenderType.func_228645_f_());

            // The copy-cube reset emitter and field form their own pair, on the same layer as the
            // fizzlers.
            RenderTypeLookup.setRenderLayer(BlockInit.COPY_CUBE_RESET_EMITTER.get(), RenderType.func_228645_f_());
            RenderTypeLookup.setRenderLayer(BlockInit.COPY_CUBE_RESET_FIELD.get(), RenderType.func_228645_f_());

            // Combination fizzler blocks and the four input-indicator blocks are grouped together
            // here. They are subscribed to nothing else in this class, apart from the
            // crouch-interact handler class registered in the constructor.
            RenderTypeLookup.setRenderLayer(BlockInit.COMBINATION_FIZZLER_EMITTER.get(), RenderType.func_228645_f_());
            RenderTypeLookup.setRenderLayer(BlockInit.COMBINATION_FIZZLER_FIELD.get(), RenderType.func_228645_f_());
            RenderTypeLookup.setRenderLayer(BlockInit.DUAL_INPUT_INDICATOR.get(), RenderType.func_228645_f_());
            RenderTypeLookup.setRenderLayer(BlockInit.SECONDARY_INPUT_INDICATOR.get(), RenderType.func_228645_f_());
            RenderTypeLookup.setRenderLayer(BlockInit.LINKED_DUAL_INPUT_INDICATOR.get(), RenderType.func_228645_f_());
            RenderTypeLookup.setRenderLayer(BlockInit.LINKED_SECONDARY_INPUT_INDICATOR.get(), RenderType.func_228645_f_());

            // Each of the thirty-six glyph blocks, A to Z and then 0 to 9, is set on its own line.
            // A glyph block added to BlockInit needs its own line here.
            RenderTypeLookup.setRenderLayer(BlockInit.LETTERING_A.get(), RenderType.func_228645_f_());
            RenderTypeLookup.setRenderLayer(BlockInit.LETTERING_B.get(), RenderType.func_228645_f_());
            RenderTypeLookup.setRenderLayer(BlockInit.LETTERING_C.get(), RenderType.func_228645_f_());
            RenderTypeLookup.setRenderLayer(BlockInit.LETTERING_D.get(), RenderType.func_228645_f_());
            RenderTypeLookup.setRenderLayer(BlockInit.LETTERING_E.get(), RenderType.func_228645_f_());
            RenderTypeLookup.setRenderLayer(BlockInit.LETTERING_F.get(), RenderType.func_228645_f_());
            RenderTypeLookup.setRenderLayer(BlockInit.LETTERING_G.get(), RenderType.func_228645_f_());
            RenderTypeLookup.setRenderLayer(BlockInit.LETTERING_H.get(), RenderType.func_228645_f_());
            RenderTypeLookup.setRenderLayer(BlockInit.LETTERING_I.get(), RenderType.func_228645_f_());
            RenderTypeLookup.setRenderLayer(BlockInit.LETTERING_J.get(), RenderType.func_228645_f_());
            RenderTypeLookup.setRenderLayer(BlockInit.LETTERING_K.get(), RenderType.func_228645_f_());
            RenderTypeLookup.setRenderLayer(BlockInit.LETTERING_L.get(), RenderType.func_228645_f_());
            RenderTypeLookup.setRenderLayer(BlockInit.LETTERING_M.get(), RenderType.func_228645_f_());
            RenderTypeLookup.setRenderLayer(BlockInit.LETTERING_N.get(), RenderType.func_228645_f_());
            RenderTypeLookup.setRenderLayer(BlockInit.LETTERING_O.get(), RenderType.func_228645_f_());
            RenderTypeLookup.setRenderLayer(BlockInit.LETTERING_P.get(), RenderType.func_228645_f_());
            RenderTypeLookup.setRenderLayer(BlockInit.LETTERING_Q.get(), RenderType.func_228645_f_());
            RenderTypeLookup.setRenderLayer(BlockInit.LETTERING_R.get(), RenderType.func_228645_f_());
            RenderTypeLookup.setRenderLayer(BlockInit.LETTERING_S.get(), RenderType.func_228645_f_());
            RenderTypeLookup.setRenderLayer(BlockInit.LETTERING_T.get(), RenderType.func_228645_f_());
            RenderTypeLookup.setRenderLayer(BlockInit.LETTERING_U.get(), RenderType.func_228645_f_());
            RenderTypeLookup.setRenderLayer(BlockInit.LETTERING_V.get(), RenderType.func_228645_f_());
            RenderTypeLookup.setRenderLayer(BlockInit.LETTERING_W.get(), RenderType.func_228645_f_());
            RenderTypeLookup.setRenderLayer(BlockInit.LETTERING_X.get(), RenderType.func_228645_f_());
            RenderTypeLookup.setRenderLayer(BlockInit.LETTERING_Y.get(), RenderType.func_228645_f_());
            RenderTypeLookup.setRenderLayer(BlockInit.LETTERING_Z.get(), RenderType.func_228645_f_());
            RenderTypeLookup.setRenderLayer(BlockInit.LETTERING_0.get(), RenderType.func_228645_f_());
            RenderTypeLookup.setRenderLayer(BlockInit.LETTERING_1.get(), RenderType.func_228645_f_());
            RenderTypeLookup.setRenderLayer(BlockInit.LETTERING_2.get(), RenderType.func_228645_f_());
            RenderTypeLookup.setRenderLayer(BlockInit.LETTERING_3.get(), RenderType.func_228645_f_());
            RenderTypeLookup.setRenderLayer(BlockInit.LETTERING_4.get(), RenderType.func_228645_f_());
            RenderTypeLookup.setRenderLayer(BlockInit.LETTERING_5.get(), RenderType.func_228645_f_());
            RenderTypeLookup.setRenderLayer(BlockInit.LETTERING_6.get(), RenderType.func_228645_f_());
            RenderTypeLookup.setRenderLayer(BlockInit.LETTERING_7.get(), RenderType.func_228645_f_());
            RenderTypeLookup.setRenderLayer(BlockInit.LETTERING_8.get(), RenderType.func_228645_f_());
            RenderTypeLookup.setRenderLayer(BlockInit.LETTERING_9.get(), RenderType.func_228645_f_());

            // enqueueWork defers this call to the main thread until the parallel setup stage has
            // finished. Everything above in this lambda runs directly on the setup thread, so this
            // step always runs after the tint callbacks above were registered.
            event.enqueueWork(GlacierGreenModeClient::registerColorHandlers);
        });
    }

    /**
     * Ignores its argument. Subscribing to the entity-type registry event only decides when the
     * two static register calls run: once for each firing of that event.
     */
    private void onRegisterSpawnEggs(final RegistryEvent.Register<EntityType<?>> event) {
        GlacierCubeItem.register();
        GlacierSpawnEggItem.register();
    }

    /**
     * A physical client asks for particle factories before client setup; a dedicated server never
     * does.
     */
    private void registerParticleFactories(final ParticleFactoryRegisterEvent event) {
        // Binds the LASER_SPARK type to a factory made from LaserSparkParticle.Factory's
        // constructor. That type must already be registered through ParticleInit.PARTICLES, which
        // the constructor attached to the mod bus.
        Minecraft.func_71410_x().field_71452_i.func_215234_a(ParticleInit.LASER_SPARK.get(), LaserSparkParticle.Factory::new);
    }

    /**
     * Supplies an attribute map for each cube and turret entity type. Each put builds a fresh map
     * from a new builder, so no map is shared between types. A type left out here gets no
     * attribute entry, so a new cube or turret type belongs in this method as well as in
     * EntityInit and clientSetup.
     */
    private void entityAttributes(final EntityAttributeCreationEvent event) {
        // The six copy-cube types get identical maps. Like their shared renderer, nothing here
        // tells them apart.
        event.put(EntityInit.COPY_CUBE_5S.get(), Cube.createAttributes().func_233813_a_());
        event.put(EntityInit.COPY_CUBE_10S.get(), Cube.createAttributes().func_233813_a_());
        event.put(EntityInit.COPY_CUBE_15S.get(), Cube.createAttributes().func_233813_a_());
        event.put(EntityInit.COPY_CUBE_20S.get(), Cube.createAttributes().func_233813_a_());
        event.put(EntityInit.COPY_CUBE_30S.get(), Cube.createAttributes().func_233813_a_());
        event.put(EntityInit.PERMANENT_COPY_CUBE.get(), Cube.createAttributes().func_233813_a_());

        // The sixteen dye-coloured types use the plain cube attributes, so colour has no effect on
        // their stats.
        event.put(EntityInit.WHITE_CUBE.get(), Cube.createAttributes().func_233813_a_());
        event.put(EntityInit.ORANGE_CUBE.get(), Cube.createAttributes().func_233813_a_());
        event.put(EntityInit.MAGENTA_CUBE.get(), Cube.createAttributes().func_233813_a_());
        event.put(EntityInit.LIGHT_BLUE_CUBE.get(), Cube.createAttributes().func_233813_a_());
        event.put(EntityInit.YELLOW_CUBE.get(), Cube.createAttributes().func_233813_a_());
        event.put(EntityInit.LIME_CUBE.get(), Cube.createAttributes().func_233813_a_());
        event.put(EntityInit.PINK_CUBE.get(), Cube.createAttributes().func_233813_a_());
        event.put(EntityInit.GRAY_CUBE.get(), Cube.createAttributes().func_233813_a_());
        event.put(EntityInit.LIGHT_GRAY_CUBE.get(), Cube.createAttributes().func_233813_a_());
        event.put(EntityInit.CYAN_CUBE.get(), Cube.createAttributes().func_233813_a_());
        event.put(EntityInit.PURPLE_CUBE.get(), Cube.createAttributes().func_233813_a_());
        event.put(EntityInit.BLUE_CUBE.get(), Cube.createAttributes().func_233813_a_());
        event.put(EntityInit.BROWN_CUBE.get(), Cube.createAttributes().func_233813_a_());
        event.put(EntityInit.GREEN_CUBE.get(), Cube.createAttributes().func_233813_a_());
        event.put(EntityInit.RED_CUBE.get(), Cube.createAttributes().func_233813_a_());
        event.put(EntityInit.BLACK_CUBE.get(), Cube.createAttributes().func_233813_a_());

        // Turret types are the only entries in this method whose maps come from TurretEntity.
        // Every other put uses Cube.createAttributes.
        event.put(EntityInit.GRIND_TURRET.get(), TurretEntity.createAttributes().func_233813_a_());
        event.put(EntityInit.INCENDIARY_TURRET.get(), TurretEntity.createAttributes().func_233813_a_());

        // Dirty and redirection cubes use the same attributes as every other cube, so what sets
        // them apart must come from the entity classes themselves.
        event.put(EntityInit.DIRTY_CUBE.get(), Cube.createAttributes().func_233813_a_());
        event.put(EntityInit.REDIRECTION_CUBE.get(), Cube.createAttributes().func_233813_a_());

        event.put(EntityInit.DIRTY_COMPANION_CUBE.get(), Cube.createAttributes().func_233813_a_());

        // The OLD_APERTURE_ types, also rendered by the Classic renderers, get the standard cube
        // map.
        event.put(EntityInit.OLD_APERTURE_CUBE.get(), Cube.createAttributes().func_233813_a_());
        event.put(EntityInit.OLD_APERTURE_COMPANION_CUBE.get(), Cube.createAttributes().func_233813_a_());
        event.put(EntityInit.OLD_APERTURE_DIRTY_CUBE.get(), Cube.createAttributes().func_233813_a_());
        event.put(EntityInit.OLD_APERTURE_DIRTY_COMPANION_CUBE.get(), Cube.createAttributes().func_233813_a_());
        event.put(EntityInit.EVIL_COMPANION_CUBE.get(), Cube.createAttributes().func_233813_a_());

        event.put(EntityInit.FIZZLE_PROOF_CUBE.get(), Cube.createAttributes().func_233813_a_());
        event.put(EntityInit.DIRTY_FIZZLE_PROOF_CUBE.get(), Cube.createAttributes().func_233813_a_());
        event.put(EntityInit.FIRE_CUBE.get(), Cube.createAttributes().func_233813_a_());
        event.put(EntityInit.DIRTY_FIRE_CUBE.get(), Cube.createAttributes().func_233813_a_());
        event.put(EntityInit.ICE_CUBE.get(), Cube.createAttributes().func_233813_a_());
        event.put(EntityInit.DIRTY_ICE_CUBE.get(), Cube.createAttributes().func_233813_a_());
        event.put(EntityInit.NULL_CUBE.get(), Cube.createAttributes().func_233813_a_());
        event.put(EntityInit.DIRTY_NULL_CUBE.get(), Cube.createAttributes().func_233813_a_());

        // resize cubes
        event.put(EntityInit.QUARTER_CUBE.get(), Cube.createAttributes().func_233813_a_());
        // Size variants all receive the same map as a normal cube, so none of the size differences
        // is expressed through attributes in this method.
        event.put(EntityInit.SMALL_CUBE.get(), Cube.createAttributes().func_233813_a_());
        event.put(EntityInit.POINT_EIGHT_FIVE_CUBE.get(), Cube.createAttributes().func_233813_a_());
        event.put(EntityInit.MEDIUM_CUBE.get(), Cube.createAttributes().func_233813_a_());
        event.put(EntityInit.ONE_POINT_EIGHT_FIVE_CUBE.get(), Cube.createAttributes().func_233813_a_());
        event.put(EntityInit.BIG_CUBE.get(), Cube.createAttributes().func_233813_a_());
        event.put(EntityInit.HUGE_CUBE.get(), Cube.createAttributes().func_233813_a_());
        event.put(EntityInit.RESIZE_CUBE.get(), Cube.createAttributes().func_233813_a_());
        event.put(EntityInit.DIRTY_RESIZE_CUBE.get(), Cube.createAttributes().func_233813_a_());

        // Activator Cubes
        event.put(EntityInit.ACTIVATOR_CUBE.get(), Cube.createAttributes().func_233813_a_());
        event.put(EntityInit.DIRTY_ACTIVATOR_CUBE.get(), Cube.createAttributes().func_233813_a_());

        event.put(EntityInit.XOKO_CUBE.get(), Cube.createAttributes().func_233813_a_());
        event.put(EntityInit.DIRTY_XOKO_CUBE.get(), Cube.createAttributes().func_233813_a_());
        event.put(EntityInit.GOPRO_CUBE.get(), Cube.createAttributes().func_233813_a_());
        event.put(EntityInit.DIRTY_GOPRO_CUBE.get(), Cube.createAttributes().func_233813_a_());
        event.put(EntityInit.SPACE_CUBE.get(), Cube.createAttributes().func_233813_a_());
        event.put(EntityInit.DIRTY_SPACE_CUBE.get(), Cube.createAttributes().func_233813_a_());
        event.put(EntityInit.GRAVITY_CHANGING_CUBE.get(), Cube.createAttributes().func_233813_a_());

        // Hopping and bunny cubes also use the plain cube map, so any movement behaviour is not
        // set through attributes here.
        event.put(EntityInit.HOPPING_CUBE.get(), Cube.createAttributes().func_233813_a_());
        event.put(EntityInit.BUNNY_CUBE.get(), Cube.createAttributes().func_233813_a_());

        // The remaining OLD_APERTURE_ variants close the method. Each matches one of the renderer
        // bindings registered after the turrets in clientSetup.
        event.put(EntityInit.OLD_APERTURE_FIZZLE_PROOF_CUBE.get(), Cube.createAttributes().func_233813_a_());
        event.put(EntityInit.OLD_APERTURE_SPACE_CUBE.get(), Cube.createAttributes().func_233813_a_());
        event.put(EntityInit.OLD_APERTURE_RESIZE_CUBE.get(), Cube.createAttributes().func_233813_a_());
        event.put(EntityInit.OLD_APERTURE_ACTIVATOR_CUBE.get(), Cube.createAttributes().func_233813_a_());
        event.put(EntityInit.OLD_APERTURE_FIRE_CUBE.get(), Cube.createAttributes().func_233813_a_());
        event.put(EntityInit.OLD_APERTURE_ICE_CUBE.get(), Cube.createAttributes().func_233813_a_());
    }
}
