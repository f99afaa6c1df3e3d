// Stand-in for Minecraft, which no reachable registry serves: only the members this project calls.
package net.minecraft.util.text;

public interface ITextComponent {
	/** The text as plain characters; a translation shows its key and arguments. */
	String getString();
}
