// Stand-in for Minecraft, which no reachable registry serves: only the members this project calls.
package net.minecraft.client.renderer.model;

public class ItemCameraTransforms {
	public enum TransformType {
		THIRD_PERSON_LEFT_HAND, THIRD_PERSON_RIGHT_HAND, FIRST_PERSON_LEFT_HAND, GUI, GROUND, FIXED
	}
}
