/*
 * Keeps the signed-in user's profile and two flags in a SharedPreferences file opened with mode 0
 * (MODE_PRIVATE). saveUser copies the public fields to the file and loadUser copies them back, so
 * changes reach storage only through saveUser. isLogin, logout and the first-open pair work on the
 * file directly and never read or set the fields.
 */
package com.ixsatro.chatball.utils;

import android.app.Activity;
import android.content.SharedPreferences;

/**
 * Holds the user profile and flags in the "com.ixsatro.chatball" preferences file. The public
 * fields change only through loadUser and are written only through saveUser.
 */
public class Save {
		private final String SAVE_NAME = "com.ixsatro.chatball";
		private final String SESSIONID = "SESSION_ID";
		private final String USERNAME = "USERNAME";
		private final String USERID = "USERID";
		private final String TEL = "TEL";
		private final String LIKE_PLAYER = "like_player";
		private final String HOME_TEAM = "home_team";
		private final String SEX = "SEX";
		private final String ADDRESS = "ADDRESS";
		private final String PHOTOURL = "PHOTOURL";
		private final String AUTOLOGIN = "AUTOLOGIN";
		private final String SIGNATURE = "SIGNATURE";
		/**
		 * Written only by saveFirstOpen; saveUser, loadUser and logout leave it alone, so the
		 * first-open state survives a logout.
		 */
		private final String FIRSTOPEN = "FIRSTOPEN";
		private final String CONSTELLA = "CONSTELLA";
		public String sessionId;
		public String userName;
		public String userId;
		public String tel;
		public String like_player;
		public String home_team;
		public String sex;
		public String photoUrl;
		public String address;
		public boolean autoLogin;
		public String constella;
		public String signature;
		public void saveUser(Activity a){
			SharedPreferences sp = a.getSharedPreferences(SAVE_NAME, 0);
			SharedPreferences.Editor e = sp.edit();
			e.putString(SESSIONID, sessionId);
			e.putString(USERID, userId);
			e.putString(USERNAME, userName);
			e.putString(LIKE_PLAYER, like_player);
			e.putString(HOME_TEAM, home_team);
			e.putString(SEX, sex);
			e.putString(PHOTOURL, photoUrl);
			e.putString(TEL, tel);
			e.putBoolean(AUTOLOGIN, autoLogin);
			e.putString(ADDRESS, address);
			e.putString(SIGNATURE, signature);
			e.putString(CONSTELLA, constella);
			// commit writes synchronously on the calling thread; its boolean result is not
			// checked.
			e.commit();
		}
		public void loadUser(Activity a){
			SharedPreferences sp = a.getSharedPreferences(SAVE_NAME, 0);
			// Keys never written load as null, and autoLogin loads as false.
			sessionId = sp.getString(SESSIONID, null);
			userId = sp.getString(USERID, null);
			userName = sp.getString(USERNAME, null);
			constella = sp.getString(CONSTELLA, null);
			like_player = sp.getString(LIKE_PLAYER, null);
			home_team = sp.getString(HOME_TEAM, null);
			sex = sp.getString(SEX, null);
			photoUrl = sp.getString(PHOTOURL, null);
			tel = sp.getString(TEL, null);
			autoLogin = sp.getBoolean(AUTOLOGIN, false);
			address = sp.getString(ADDRESS, null);
			signature = sp.getString(SIGNATURE, null);
		}
		/**
		 * Reads the stored flag, not the autoLogin field, so an unsaved change to the field does
		 * not affect the result.
		 */
		public boolean isLogin(Activity a){
			SharedPreferences sp = a.getSharedPreferences(SAVE_NAME, 0);
			boolean b = sp.getBoolean(AUTOLOGIN, false);
			return b;
		}
		/**
		 * logout
		 */
		public void logout(Activity a){
			SharedPreferences sp = a.getSharedPreferences(SAVE_NAME, 0);
			SharedPreferences.Editor e = sp.edit();
			// Strings are overwritten with "" rather than removed, so a later loadUser yields
			// empty strings, not null. This object's fields keep their old values until loadUser
			// runs.
			e.putString(SESSIONID, "");
			e.putString(USERID, "");
			e.putString(CONSTELLA, "");
			e.putString(SIGNATURE, "");
			e.putString(USERNAME, "");
			e.putString(LIKE_PLAYER, "");
			e.putString(PHOTOURL, "");
			e.putString(HOME_TEAM, "");
			e.putString(SEX,"");
			e.putString(TEL, "");
			e.putString(ADDRESS, "");
			e.putBoolean(AUTOLOGIN, false);
			e.commit();
		}
		
		public void saveFirstOpen(Activity a){
			SharedPreferences sp = a.getSharedPreferences(SAVE_NAME, 0);
			SharedPreferences.Editor e = sp.edit();
			e.putBoolean(FIRSTOPEN, false);
			e.commit();
		}
		public boolean isFirstOpen(Activity a){
			SharedPreferences sp = a.getSharedPreferences(SAVE_NAME, 0);
			// Stays true until saveFirstOpen has stored false.
			boolean b=sp.getBoolean(FIRSTOPEN, true);
			return b;
		}
}
