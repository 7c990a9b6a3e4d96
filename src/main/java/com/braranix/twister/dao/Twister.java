package com.braranix.twister.dao;

/**
 * 一条绕口令：type 0 经典（带拼音），1 高难度，2 英文；favor 为 "true" 表示已收藏
 */
public class Twister {

	/**
	 * id is boxed, so null can mean "not yet inserted". SQLite then assigns the key, and
	 * TwisterDao copies it back.
	 */
	private Long id;
	private String title;
	private String word;
	private String tpinyin;
	private String wpinyin;
	/**
	 * This is a primitive, to match the NOT NULL TYPE column. An unset type is 0, which the class
	 * comment calls classic.
	 */
	private int type;
	private String favor;

	public Twister() {
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getWord() {
		return word;
	}

	public void setWord(String word) {
		this.word = word;
	}

	public String getTpinyin() {
		return tpinyin;
	}

	public void setTpinyin(String tpinyin) {
		this.tpinyin = tpinyin;
	}

	public String getWpinyin() {
		return wpinyin;
	}

	public void setWpinyin(String wpinyin) {
		this.wpinyin = wpinyin;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getFavor() {
		return favor;
	}

	public void setFavor(String favor) {
		this.favor = favor;
	}
}
