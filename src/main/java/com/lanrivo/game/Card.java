/*
 * Holds one playing card: a suit code (0 to 3), a value code (7 to 14, with the ace high), a
 * screen position and its own drawing rectangle. The card width and height are static, so every
 * card shares one size and a change to it affects them all.
 */
package com.lanrivo.game;

import android.graphics.RectF;

public class Card {
	public static final int CLUBS = 0, DIAMONDS = 1, SPADES = 2, HEARTS = 3,
			SEVEN = 7, EIGHT = 8, NINE = 9, TEN = 10, JACK = 11, QUEEN = 12,
			KING = 13, ACE = 14;
	// Members
	private int oValue, oSuit;// value and type(suite)
	private float oX, oY; //x and y coordinate.
	private final RectF visibleRectF = new RectF();
	public static int WIDTH=45,HEIGHT=64;

	public Card() {
		// -1 marks a card that has no value or suit yet.
		oValue = -1;
		oSuit = -1;
		oX = 1;
		oY = 1;
		
	}

	public Card(int value, int type) {
		oValue = value;
		oSuit = type;
		oX = 1;
		oY = 1;
		
	}

	public static int getWIDTH() {
		return WIDTH;
	}

	public static void setWIDTH(int wIDTH) {
		WIDTH = wIDTH;
	}

	public static int getHEIGHT() {
		return HEIGHT;
	}

	public static void setHEIGHT(int hEIGHT) {
		HEIGHT = hEIGHT;
	}

	// Functions Get X
	public float GetX() {
		return oX;
	}

	// Get Y
	public float GetY() {
		return oY;
	}

	// Get Value
	public int GetValue() {
		return oValue;
	}

	// Get Suit
	public int GetSuit() {
		return oSuit;
	}

	// Set x and y
	public void setPosition(float x, float y) {
		oX = x;
		oY = y;
	}

	// Move by a given increment
	public void movePosition(float incX, float incY) {
		// Subtracts the increments, so positive values move the card left and up.
		oX -= incX;
		oY -= incY;
	}

	public RectF getVisibleRectF() {
		return visibleRectF;
	}

	public void setVisibleRectF(RectF src) {
		// Copies the bounds of src into the card's own rectangle, so later changes to src do not
		// reach the card.
		visibleRectF.set(src);
	}

	public void setValue(int x) {
		oValue = x;
	}

	public void setSuit(int x) {
		oSuit = x;

	}
}
