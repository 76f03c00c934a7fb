/*
 * Checks Vector2D's static helpers and in-place mutators: distance on a 3-4-5 triangle,
 * normalizing, with the zero vector staying zero, the signed angle being positive
 * counterclockwise, and add and set returning the same instance for chaining.
 */
package com.velvitec.uniquebambooframe;

import static org.junit.Assert.*;

import org.junit.Test;

public class Vector2DTest {
	@Test
	public void distanceNormalAngleAndArithmetic() {
		Vector2D a = new Vector2D(1, 2);
		Vector2D b = new Vector2D(4, 6);
		assertEquals(5, Vector2D.getDistance(a, b), 1e-6);
		assertEquals(-0.8, Vector2D.getNormalized(new Vector2D(3, -4)).getY(), 1e-6);
		assertEquals(0, Vector2D.getNormalized(new Vector2D()).getLength(), 0);

		Vector2D right = new Vector2D(2, 0);
		Vector2D up = new Vector2D(0, 3);
		assertEquals(Math.PI / 2, Vector2D.getSignedAngleBetween(right, up), 1e-6);
		assertEquals(-Math.PI / 2, Vector2D.getSignedAngleBetween(up, right), 1e-6);

		Vector2D diff = Vector2D.subtract(b, a);
		assertEquals(3, diff.getX(), 0);
		assertSame(a, a.add(diff));
		assertEquals(6, a.getY(), 0);
		// After the add above, a is (4,6); set(b) keeps (4,6), and add(a) adds a to itself, so x
		// becomes 8.
		assertEquals(8, a.set(b).add(a).getX(), 0);
		assertEquals(-1, a.set(-1, 5).getX(), 0);
	}
}
