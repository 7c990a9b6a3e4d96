package com.braranix.twister.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "TWISTER", in greenDAO's generated form.
 */
public class TwisterDao extends AbstractDao<Twister, Long> {

	public static final String TABLENAME = "TWISTER";

	/**
	 * Properties of entity Twister.<br/>
	 * Can be used for QueryBuilder and for referencing column names.
	 */
	public static class Properties {
		/**
		 * Each ordinal is a column position. bindValues uses ordinal + 1 and readEntity uses
		 * offset + ordinal. Keep these, createTable and both methods in step.
		 */
		public final static Property Id = new Property(0, Long.class, "id", true, "_id");
		public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
		public final static Property Word = new Property(2, String.class, "word", false, "WORD");
		public final static Property Tpinyin = new Property(3, String.class, "tpinyin", false, "TPINYIN");
		public final static Property Wpinyin = new Property(4, String.class, "wpinyin", false, "WPINYIN");
		public final static Property Type = new Property(5, int.class, "type", false, "TYPE");
		public final static Property Favor = new Property(6, String.class, "favor", false, "FAVOR");
	}

	public TwisterDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	/** Creates the underlying database table. */
	public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
		String constraint = ifNotExists ? "IF NOT EXISTS " : "";
		// Column order must match Properties. "_id" INTEGER PRIMARY KEY is SQLite's rowid alias.
		db.execSQL("CREATE TABLE " + constraint + "\"TWISTER\" (" +
				"\"_id\" INTEGER PRIMARY KEY ," + // 0: id
				"\"TITLE\" TEXT," + // 1: title
				"\"WORD\" TEXT," + // 2: word
				"\"TPINYIN\" TEXT," + // 3: tpinyin
				"\"WPINYIN\" TEXT," + // 4: wpinyin
				"\"TYPE\" INTEGER NOT NULL ," + // 5: type
				"\"FAVOR\" TEXT);"); // 6: favor
	}

	/** Drops the underlying database table. */
	public static void dropTable(SQLiteDatabase db, boolean ifExists) {
		String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TWISTER\"";
		db.execSQL(sql);
	}

	@Override
	protected void bindValues(SQLiteStatement stmt, Twister entity) {
		// Bindings are cleared first, so a null field left unbound becomes NULL instead of the
		// previous row's value.
		stmt.clearBindings();
		// A null id stays unbound (NULL), so SQLite assigns the rowid on insert.
		bindLong(stmt, 1, entity.getId());
		bindString(stmt, 2, entity.getTitle());
		bindString(stmt, 3, entity.getWord());
		bindString(stmt, 4, entity.getTpinyin());
		bindString(stmt, 5, entity.getWpinyin());
		// type is bound directly because it cannot be null.
		stmt.bindLong(6, entity.getType());
		bindString(stmt, 7, entity.getFavor());
	}

	private static void bindLong(SQLiteStatement stmt, int index, Long value) {
		if (value != null) {
			stmt.bindLong(index, value);
		}
	}

	private static void bindString(SQLiteStatement stmt, int index, String value) {
		if (value != null) {
			stmt.bindString(index, value);
		}
	}

	@Override
	public Long readKey(Cursor cursor, int offset) {
		return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
	}

	@Override
	public Twister readEntity(Cursor cursor, int offset) {
		Twister entity = new Twister();
		readEntity(cursor, entity, offset);
		return entity;
	}

	@Override
	public void readEntity(Cursor cursor, Twister entity, int offset) {
		entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
		entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
		entity.setWord(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
		entity.setTpinyin(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
		entity.setWpinyin(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
		// No null check is needed, because TYPE is declared NOT NULL.
		entity.setType(cursor.getInt(offset + 5));
		entity.setFavor(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
	}

	@Override
	protected Long updateKeyAfterInsert(Twister entity, long rowId) {
		// The new rowid becomes the entity's id. It equals _id because _id is the rowid alias.
		entity.setId(rowId);
		return rowId;
	}

	@Override
	public Long getKey(Twister entity) {
		return entity != null ? entity.getId() : null;
	}

	@Override
	protected boolean isEntityUpdateable() {
		return true;
	}
}
