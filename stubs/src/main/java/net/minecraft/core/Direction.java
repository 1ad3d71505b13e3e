// Stand-in for the game's Direction, in the order of its axis, then sign.
package net.minecraft.core;

public enum Direction {
	WEST, EAST, DOWN, UP, NORTH, SOUTH;

	public static Direction fromAxisAndDirection(Axis axis, AxisDirection sign) {
		return values()[axis.ordinal() * 2 + sign.ordinal()];
	}

	public enum Axis { X, Y, Z }

	public enum AxisDirection { NEGATIVE, POSITIVE }
}
