/*
 * Client particle that flies from its spawn velocity, bounces on its first two landings with
 * decreasing strength, then comes to rest. It fades out over the second half of a 40-call life.
 * Its colour is fixed at construction from the green-mode helpers, so toggling green mode does not
 * recolour sparks already alive. Factory creates one particle per spawn request using its stored
 * sprite set.
 */
package net.ralvazo.client.particle;

import javax.annotation.Nullable;

import net.ralvazo.client.GlacierGreenModeClient;
import net.minecraft.client.particle.IAnimatedSprite;
import net.minecraft.client.particle.IParticleFactory;
import net.minecraft.client.particle.IParticleRenderType;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.SpriteTexturedParticle;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.particles.BasicParticleType;

public class LaserSparkParticle extends SpriteTexturedParticle {
    private static final int FADE_START_AGE = 20;
    private static final int MAX_AGE = 40;
    private static final float SIZE_SCALE = 0.5F;
    /**
     * Landings after the second zero the three speed fields instead of bouncing.
     */
    private static final int MAX_BOUNCES = 2;

    private int bounceCount = 0;
    /**
     * Holds field_187132_l from the previous call, so a bounce fires only on the call where it
     * turns true and not on every call spent resting.
     */
    private boolean wasOnGround = false;

    protected LaserSparkParticle(ClientWorld world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, IAnimatedSprite spriteSet) {
        super(world, x, y, z, xSpeed, ySpeed, zSpeed);
        this.field_187129_i = xSpeed;
        this.field_187130_j = ySpeed;
        this.field_187131_k = zSpeed;
        this.field_70547_e = MAX_AGE;
        // Halves the size field the superclass set.
        this.field_70544_f *= SIZE_SCALE;
        this.field_82339_as = 1.0F;
        // In green mode the colour is 0.08, 0.92, 0.0736; otherwise it is 1.0, 0.92, 0.92.
        this.field_70552_h = GlacierGreenModeClient.red(1.0F);
        this.field_70553_i = GlacierGreenModeClient.green(0.92F);
        this.field_70551_j = GlacierGreenModeClient.blue(0.92F);
        this.field_190017_n = true;
        // Feeds the per-call fall term below: 0.04 × 0.6 = 0.024 is subtracted from
        // field_187130_j.
        this.field_70545_g = 0.6F;

        this.func_217568_a(spriteSet);
    }

    @Override
    public void func_189213_a() {
        // These are copied before func_187110_a moves the particle, so they keep the values from
        // before this call's move.
        this.field_187123_c = this.field_187126_f;
        this.field_187124_d = this.field_187127_g;
        this.field_187125_e = this.field_187128_h;

        // The post-increment compares the old count. With MAX_AGE 40, the move branch runs for
        // counts 0 to 39, and the call that sees 40 calls func_187112_i.
        if (this.field_70546_d++ >= this.field_70547_e) {
            this.func_187112_i();
        } else {
            this.func_187110_a(this.field_187129_i, this.field_187130_j, this.field_187131_k);

            if (this.field_187132_l && !this.wasOnGround) {
                if (this.bounceCount < MAX_BOUNCES) {
                    double bounceStrength = this.bounceCount == 0 ? 0.78D : 0.46D;
                    double minimumKick = this.bounceCount == 0 ? 0.07D : 0.035D;
                    // On the first bounce a downward speed of -0.3 becomes max(0.07, 0.234) =
                    // 0.234, and horizontal speeds are scaled by 0.72. The second bounce uses
                    // 0.46, a 0.035 floor and 0.48. The floor keeps a slow landing from giving no
                    // lift.
                    this.field_187130_j = Math.max(minimumKick, -this.field_187130_j * bounceStrength);
                    this.field_187129_i *= this.bounceCount == 0 ? 0.72D : 0.48D;
                    this.field_187131_k *= this.bounceCount == 0 ? 0.72D : 0.48D;
                    ++this.bounceCount;
                } else {
                    this.field_187129_i = 0.0D;
                    this.field_187130_j = 0.0D;
                    this.field_187131_k = 0.0D;
                }
            }

            // Once both bounces are used and field_187132_l is true, the fall term is skipped so
            // the zeroed particle stays still.
            if (!this.field_187132_l || this.bounceCount < MAX_BOUNCES) {
                this.field_187130_j -= 0.04D * this.field_70545_g;
            }
            // This damping applies on every call after the fall term, in the air and on the
            // ground.
            this.field_187129_i *= 0.92D;
            this.field_187130_j *= 0.92D;
            this.field_187131_k *= 0.92D;
            this.wasOnGround = this.field_187132_l;

            // Alpha stays 1.0 up to count 20 and then falls linearly. At 30, progress is 10 / 20 =
            // 0.5, giving alpha 0.5; at 40 it reaches 0.
            if (this.field_70546_d > FADE_START_AGE) {
                float progress = (float)(this.field_70546_d - FADE_START_AGE) / (float)(this.field_70547_e - FADE_START_AGE);
                this.field_82339_as = Math.max(0.0F, 1.0F - progress);
            } else {
                this.field_82339_as = 1.0F;
            }
        }
    }

    @Override
    public IParticleRenderType func_217558_b() {
        return IParticleRenderType.field_217603_c;
    }

    /**
     * Holds the sprite set passed in at creation and gives it to every particle it builds.
     */
    public static class Factory implements IParticleFactory<BasicParticleType> {
        private final IAnimatedSprite spriteSet;

        public Factory(IAnimatedSprite spriteSet) {
            this.spriteSet = spriteSet;
        }

        @Override
        @Nullable
        public Particle func_199234_a(BasicParticleType type, ClientWorld world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
            LaserSparkParticle particle = new LaserSparkParticle(world, x, y, z, xSpeed, ySpeed, zSpeed, this.spriteSet);
            particle.func_217568_a(this.spriteSet);
            return particle;
        }
    }
}
