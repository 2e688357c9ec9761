package com.lanrivo.game;

public class OmiDeck {
	private Card playerCard;
	/**
	 * Static, so every OmiDeck shares one cursor and one count.
	 */
	public static int cursor = -1;
	public static int count = 0;

	public void setCard(Card card) {
		playerCard = card;
	}

	public Card getCard() {
		return playerCard;
	}
}
