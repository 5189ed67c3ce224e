/*
 * Describes one feedback message and the SQLite table that stores it. The KEY_ constants name the
 * columns, and TABEL_CREATE joins them into the CREATE TABLE statement, so a renamed key changes
 * the schema too. The class adds no database code of its own. Instances are plain bean objects
 * whose fields line up with those columns.
 */
package com.se7.android.domain;

import java.io.Serializable;

public class Feedback extends BaseDomain implements Serializable{

	
	private static final long serialVersionUID = 1L;
	public static final String USER = "USER";
	public static final String ADMIN = "ADMIN";
	
	public static final String KEY_ID = "_id";
	public static final String KEY_content = "content";
	public static final String KEY_publisher = "publisher";
	public static final String KEY_id = "id";
	public static final String KEY_avatar = "avatar";
	public static final String KEY_createAt = "createAt";
	public static final String KEY_sendStatus = "sendStatus";
	public static final String DATABASE_TABLE = "Feedback";
	/**
	 * The three send states are stored as integers in the sendStatus column: SENDING 0,
	 * SEND_FAILED 1, SEND_SCCUESS 2.
	 */
	public static final int SEND_SCCUESS = 2;
	public static final int SEND_FAILED = 1;
	public static final int SENDING = 0;
	
	/**
	 * IF NOT EXISTS makes the statement harmless to rerun. The "_id" column is the
	 * auto-incremented integer key, the "id" column is free text, and createAt is stored as
	 * INTEGER so it can hold the long field.
	 */
	public static final String TABEL_CREATE = 
			"CREATE TABLE IF NOT EXISTS " + 
	        DATABASE_TABLE + " (" +
	         KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL" +
	         ", " + KEY_content + " TEXT" +
	         ", " + KEY_publisher + " TEXT" +
	         ", " + KEY_id + " TEXT" +
	         ", " + KEY_avatar + " TEXT" +
	         ", " + KEY_createAt + " INTEGER" +
	         ", " + KEY_sendStatus + " INTEGER" + " " +
	         "  " +
	         ")";
	/**
	 * The local row key, separate from the string id below.
	 */
	private int _id;
	private String content;
	/**
	 * A new instance counts as sent by USER until setPublisher says otherwise, for example ADMIN.
	 */
	private String publisher = USER; //默认用户
	private String id;
	private String avatar;
	private long createAt;
	/**
	 * The default is SEND_SCCUESS (2), so a new record reads as sent unless the caller sets
	 * SENDING or SEND_FAILED.
	 */
	private int sendStatus = SEND_SCCUESS;
	
	/**
	 * @return the avatar
	 */
	public String getAvatar() {
		return avatar;
	}

	/**
	 * @return the content
	 */
	public String getContent() {
		return content;
	}
	
	public long getCreateAt() {
		return createAt;
	}
	
	public String getId() {
		return id;
	}
	
	/**
	 * @return the publisher
	 */
	public String getPublisher() {
		return publisher;
	}
	
	/**
	 * @return the sendStatus
	 */
	public int getSendStatus() {
		return sendStatus;
	}
	
	public int get_id(){
		return _id;
	}
	
	/**
	 * @param avatar the avatar to set
	 */
	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
	
	/**
	 * @param content the content to set
	 */
	public void setContent(String content) {
		this.content = content;
	}
	
	public void setCreateAt(long createAt) {
		this.createAt = createAt;
	}
	
	public void setId(String id) {
		this.id = id;
	}
	
	/**
	 * @param publisher the publisher to set
	 */
	public void setPublisher(String publisher) {
		this.publisher = publisher;
	}
	
	/**
	 * @param sendStatus the sendStatus to set
	 */
	public void setSendStatus(int sendStatus) {
		this.sendStatus = sendStatus;
	}

	public void set_id(int _id){
		this._id = _id;
	}
}
