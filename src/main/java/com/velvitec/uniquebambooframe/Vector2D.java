/*
 * A mutable float 2D vector. The static helpers subtract, getDistance, getNormalized and
 * getSignedAngleBetween return new instances and leave their inputs as they are. add and both set
 * overloads change this instance and return it, so calls can be chained. The no-arg constructor
 * leaves both parts at 0.
 */
package com.velvitec.uniquebambooframe;

public class Vector2D {
	private float x;
	private float y;

	public Vector2D()
	{
	}


	public Vector2D(float the_x, float the_y)
	{
		x = the_x;
		y = the_y;
	}


	public Vector2D(Vector2D the_other)
	{
		x = the_other.x;
		y = the_other.y;
	}


	public static float getDistance(Vector2D the_vectorA, Vector2D the_vectorB)
	{
		// The Euclidean distance; for example (0,0) and (3,4) give 5.
		return subtract(the_vectorA, the_vectorB).getLength();
	}

	
	public static Vector2D getNormalized(Vector2D the_vector)
	{
		float length = the_vector.getLength();
		// A zero-length input returns (0,0) instead of dividing by zero; (3,4) has length 5 and
		// gives (0.6, 0.8).
		if (length == 0)
		{
			return new Vector2D();
		}
		return new Vector2D(the_vector.x / length, the_vector.y / length);
	}


	/*
	 * Signed angle in radians from A to B, measured as the difference of
	 * their directions. The result is not normalized, so it ranges from
	 * -2PI to +2PI; swapping the parameters changes its sign.
	 */
	public static float getSignedAngleBetween(Vector2D the_vectorA, Vector2D the_vectorB)
	{
		Vector2D vectorANormalized = getNormalized(the_vectorA);
		Vector2D vectorBNormalized = getNormalized(the_vectorB);

		// Example: A=(1,0) gives a=0 and B=(0,1) gives b=PI/2, so the result is PI/2. A zero
		// vector normalizes to (0,0), and atan2(0,0) gives 0.
		double a = Math.atan2(vectorANormalized.y, vectorANormalized.x);
		double b = Math.atan2(vectorBNormalized.y, vectorBNormalized.x);

		return (float) (b - a);
	}


	public static  Vector2D subtract(Vector2D a, Vector2D b)
	{
		return new Vector2D(a.x - b.x, a.y - b.y);
	}


	/**
	 * Changes this vector in place and returns it; use subtract when a new result is needed.
	 */
	public Vector2D add(Vector2D rhs)
	{
		x += rhs.getX();
		y += rhs.getY();

		return this;
	}


	public float getLength()
	{
		return (float)Math.sqrt(x * x + y * y);
	}


	public float getX()
	{
		return x;
	}


	public float getY()
	{
		return y;
	}


	public Vector2D set(float the_x, float the_y)
	{
		x = the_x;
		y = the_y;
		return this;
	}


	public Vector2D set(Vector2D the_other)
	{
		x = the_other.getX();
		y = the_other.getY();
		return this;
	}


	@Override
	public String toString()
	{
		return String.format("(%.4f, %.4f)", x, y);
	}
}
