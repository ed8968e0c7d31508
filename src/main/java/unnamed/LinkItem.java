/*
 * Immutable link entry holding a URI, a title and a default flag. Equality and hashing use only
 * the title and URI, so two items differing only in isDefault are equal.
 */
package unnamed;

import android.net.Uri;

import com.dortavan.dormi.BmApp;

public final class LinkItem{
	public final Uri uri;
	public final String title;
	public final boolean isDefault;

	public LinkItem(final Uri uri, String title, boolean isDefault){
		super();
		this.uri = uri;
		this.title = title;
		this.isDefault = isDefault;
	}

	/**
	 * Creates a {@link LinkItem} for the given {@link BeepTone}; only {@link BeepTone#NONE} is marked as default.
	 */
	public static LinkItem fromSource(final BeepTone source){
		// The title comes from the app's string resource for the tone's label.
		return new LinkItem(source.getUri(), BmApp.app.getString(source.labelResId), source == BeepTone.NONE);
	}

	@Override
	public boolean equals(final Object obj){
		if(this == obj){
			return true;
		}
		if(obj == null){
			return false;
		}
		if(getClass() != obj.getClass()){
			return false;
		}
		LinkItem other = (LinkItem) obj;
		// Title and URI must be non-null, or equals and hashCode throw NullPointerException.
		if(!title.equals(other.title)){
			return false;
		}
		if(!uri.equals(other.uri)){
			return false;
		}
		return true;
	}

	@Override
	public int hashCode(){
		final int prime = 31;
		int result = 1;
		result = prime * result + title.hashCode();
		// The result is 31 * (31 + title hash) + uri hash; with title hash 2 and uri hash 5 this
		// gives 31 * 33 + 5 = 1028.
		result = prime * result + uri.hashCode();
		return result;
	}
}
