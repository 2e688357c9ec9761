package com.lanrivo.game;

public class OmiDeck {
	private Card playerCard;
	/**
	 * Static, so every OmiDeck shares one curser and one count.
	 */
	public static int curser = -1;
	public static int count = 0;

	public void setCard(Card card) {
		playerCard = card;
	}

	public Card getCard() {
		return playerCard;
	}
}
