/*
 * Base for objects that wrap one inflated layout and the Context used to build it. getView returns
 * null until inflate has run, and each inflate call replaces the previous view. The view is
 * inflated without a parent.
 */
package smb.android.controls;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public abstract class LayoutHolder {

	private LayoutInflater inflater;
	private Context context;
	private View view;
	
	public LayoutHolder(Context c)
	{
		context = c;
	}
	
	public final void inflate(int layoutId)
	{
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		view = inflater.inflate(layoutId, null);
	}
	
	public final Context getContext()
	{
		return context;
	}
	
	public final View getView()
	{
		return view;
	}
}
