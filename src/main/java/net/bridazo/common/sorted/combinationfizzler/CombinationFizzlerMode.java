package net.bridazo.common.sorted.combinationfizzler;

import net.minecraft.util.IStringSerializable;

/**
 * What a combination fizzler's field does. The lower-case names are the block-state values.
 */
public enum CombinationFizzlerMode implements IStringSerializable {
    NONE("none"),
    COPY_CUBE_RESET("copy_cube_reset"),
    FIZZLE_PROOF_CUBE("fizzle_proof_cube");

    private final String name;

    CombinationFizzlerMode(String name) {
        this.name = name;
    }

    @Override
    public String func_176610_l() {
        return this.name;
    }
}
