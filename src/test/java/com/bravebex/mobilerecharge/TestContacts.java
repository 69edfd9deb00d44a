/*
 * Registers a ContentProvider under ContactsContract.AUTHORITY so the app's contact lookups get
 * fixed rows instead of a real phone's contacts. Every query ignores the projection, selection and
 * sort order. Each query returns one row per person, with a display_name, a data1 value and
 * matching ids, taken from EMAILS when the path contains "emails" and from PHONES otherwise.
 */
package com.bravebex.mobilerecharge;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import org.robolectric.Robolectric;

/** The phone's contacts, which are the host's: a provider for com.android.contacts with a few people. */
public class TestContacts extends ContentProvider {
	/**
	 * The phone values mix a country code, spaces and a dash, to exercise how the picker extracts
	 * digits.
	 */
	static final String[][] PHONES = { { "Ravi", "+91 98765 43210" }, { "Asha", "98450 11111" }, { "Mohan", "080-2345" } };
	static final String[][] EMAILS = { { "Ravi", "ravi@example.com" }, { "Asha", "asha.example" }, { "Mohan", "mohan@example.org" } };

	static void register() {
		Robolectric.setupContentProvider(TestContacts.class, ContactsContract.AUTHORITY);
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		MatrixCursor cursor = new MatrixCursor(new String[] { "_id", "display_name", "photo_id", "data1", "contact_id" });
		// Only the URI path picks the table, so any URI not under an emails path gets the phone
		// rows.
		String[][] rows = uri.getPath().contains("emails") ? EMAILS : PHONES;
		for (int i = 0; i < rows.length; i++) {
			cursor.addRow(new Object[] { i, rows[i][0], null, rows[i][1], i });
		}
		return cursor;
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
