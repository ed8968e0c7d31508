/*
 * Lets other apps read files from this app's cache directory as read-only file descriptors.
 * onCreate builds a matcher that accepts any single path segment under the authority
 * com.dortavan.dormi.cache. openFile checks that segment, joins it to the cache directory and
 * opens the result read-only. The query, insert, update, delete and type methods return 0 or null,
 * so this provider serves only file opens.
 */
package com.dortavan.dormi.log;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import unnamed.Logger2;

import java.io.File;
import java.io.FileNotFoundException;

public class CacheFileProvider extends ContentProvider {

	private final static Logger2 logger = new Logger2(
			CacheFileProvider.class);

	private UriMatcher uriMatcher;

	@Override
	public boolean onCreate() {
		uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
		// The "*" pattern matches one segment of any text, so a URI with nested segments gets
		// NO_MATCH and goes to the default branch, which throws.
		uriMatcher.addURI("com.dortavan.dormi.cache", "*", 1);
		return true;
	}

	@Override
	public ParcelFileDescriptor openFile(final Uri uri, final String mode)
			throws FileNotFoundException {
		ParcelFileDescriptor pfd = null;
		switch (uriMatcher.match(uri)) {
		case 1:
			String segment = uri.getLastPathSegment();
			// reject names that would resolve outside the cache directory
			if (segment != null
					&& (segment.contains(File.separator) || segment.equals(".."))) {
				logger.warn("Unsupported uri: '" + uri + "'.");
				throw new FileNotFoundException("Unsupported uri: "
						+ uri.toString());
			}
			// Example: the segment log.txt resolves to <cacheDir>/log.txt. If that file does not
			// exist, ParcelFileDescriptor.open throws FileNotFoundException to the caller.
			String fileName = getContext().getCacheDir() + File.separator
					+ uri.getLastPathSegment();

			pfd = ParcelFileDescriptor.open(new File(fileName),
					ParcelFileDescriptor.MODE_READ_ONLY);
			break;

		default:
			logger.warn("Unsupported uri: '" + uri + "'.");
			throw new FileNotFoundException("Unsupported uri: "
					+ uri.toString());
		}
		return pfd;
	}

	// Other required methods
	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		return 0;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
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
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		return null;
	}

}
