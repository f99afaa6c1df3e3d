package net.ralvazo.compat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.entity.Entity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;
import virtuoel.pehkui.api.ScaleTypes;

class PehkuiCompatAbsentTest {
	@Test
	void withoutPehkuiReadsGiveTheFallbackAndWritesDoNothing(@TempDir Path gameDir) throws Exception {
		ModLoader.load(Arrays.asList("bridazo"), Dist.DEDICATED_SERVER, gameDir);
		Entity entity = new Entity(null, null) { };

		assertFalse(PehkuiCompat.isLoaded());
		PehkuiCompat.setScale(entity, 2.0F, 0);
		assertEquals(0.5F, PehkuiCompat.getScale(entity, 0.5F));
		assertEquals(1.0F, ScaleTypes.BASE.getScaleData(entity).getScale());
	}
}
