/*
 * Defines the game's SQLite schema and creates it. There is one table of cards with their value,
 * suit and rectangle bounds, two tables of value and suit pairs, and two name-to-value tables for
 * booleans and integers. Other code must use the public constants as the table and column names in
 * its queries. SQLiteOpenHelper calls onCreate only when the database file does not exist yet.
 */
package com.lanrivo.game;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class OmiSQLiteOpenHelper extends SQLiteOpenHelper {
	public final static String CARDS_TABLE = "cards";
	public final static String CDECK_TABLE = "current_deck";
	public final static String CTLEFT_TABLE = "cards_type_left";
	public final static String BOOL_TABLE = "bool_table";
	public final static String INT_TABLE = "int_table";
	public final static String DB_NAME = "omi_db.sqlite";
	public final static String CDECK_OVALUE = "ocdvalue";
	public final static String CDECK_OSUIT = "ocdsuit";
	public final static String CDECK_ID = "cd_id";
	public final static String CTLEFT_ID = "ct_id";
	public final static String CTLEFT_OVALUE = "octlvalue";
	public final static String CTLEFT_OSUIT = "octlsuit";
	public final static String BOOL_VALUE = "bool_value";
	public final static String BOOL_ID = "b_id";
	public final static String BOOL_NAME = "bool_name";
	public final static String INT_NAME = "int_name";
	public final static String INT_VALUE = "int_value";
	public final static String INT_ID = "i_id";
	public final static String CARDS_LEFT = "left";
	public final static String CARDS_TOP = "top";
	public final static String CARDS_RIGHT = "right";
	public final static String CARDS_BOTTOM = "bottom";
	public final static String CARDS_OVALUE = "ovalue";
	public final static String CARDS_OSUIT = "osuit";
	public final static String CARDS_ID = "id";

	/**
	 * Passed to SQLiteOpenHelper; raising it makes the helper call onUpgrade on databases that
	 * already exist.
	 */
	public final static int VERSION = 1;

	public OmiSQLiteOpenHelper(Context context) {
		super(context, DB_NAME, null, VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The four real columns hold the left, top, right and bottom of a card's rectangle, the
		// same fields as a RectF.
		String cardSql = "create table " + CARDS_TABLE + " ("
				+ CARDS_ID + " integer primary key not null,"
				+ CARDS_OVALUE + " integer," + CARDS_OSUIT + " integer,"
				+ CARDS_LEFT + " real," + CARDS_TOP + " real,"
				+ CARDS_RIGHT + " real," + CARDS_BOTTOM + " real);";
		String cdSql = "create table " + CDECK_TABLE + " ("
				+ CDECK_ID + " integer primary key not null,"
				+ CDECK_OVALUE + " integer," + CDECK_OSUIT
				+ " integer);";
		String ctlSql = "create table " + CTLEFT_TABLE + " ("
				+ CTLEFT_ID + " integer primary key not null,"
				+ CTLEFT_OVALUE + " integer," + CTLEFT_OSUIT
				+ " integer);";
		// Booleans get numeric affinity because SQLite has no boolean type.
		String bSql = "create table " + BOOL_TABLE + " ("
				+ BOOL_ID + " integer primary key not null," + BOOL_NAME
				+ " text," + BOOL_VALUE + " numeric);";
		String intSql = "create table " + INT_TABLE + " (" + INT_ID
				+ " integer primary key not null," + INT_NAME + " text,"
				+ INT_VALUE + " integer);";
		// All five statements run inside the transaction that SQLiteOpenHelper opens around
		// onCreate, so if one fails no partial schema is kept.
		db.execSQL(cardSql);
		db.execSQL(cdSql);
		db.execSQL(ctlSql);
		db.execSQL(bSql);
		db.execSQL(intSql);


	}

	/**
	 * This is empty, so a higher VERSION leaves tables that were already created unchanged.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

}
