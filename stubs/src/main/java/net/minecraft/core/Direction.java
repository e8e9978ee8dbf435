// Stand-in for Minecraft's Direction.
package net.minecraft.core;

public enum Direction {
    /**
     * Lacks Minecraft's four horizontal directions.
     */
    DOWN(-1), UP(1);

    private final int stepY;

    Direction(int stepY) { this.stepY = stepY; }

    public int getStepY() { return stepY; }

    public enum Axis {
        X, Y, Z
    }
}
