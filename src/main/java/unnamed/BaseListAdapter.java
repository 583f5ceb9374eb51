/*
 * Subclasses supply the two row builders, and getView and getDropDownView only route to them,
 * while count, items and ids come from the shared list. The list is kept as passed in, not copied,
 * so changes made through getItems show once the adapter is told its data changed.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * Base of the list adapters: holds the context and the item list, and leaves row building to
 * getItemView and getDropDownItemView.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter
{

	protected Context context;

	protected ArrayList<T> items;

	public BaseListAdapter(Context context, ArrayList<T> items)
	{
		this.context = context;
		this.items = items;
	}

	public ArrayList<T> getItems()
	{
		return items;
	}

	/**
	 * 0 for a null list.
	 */
	@Override
	public int getCount()
	{
		return items == null ? 0 : items.size();
	}

	@Override
	public T getItem(int position)
	{
		// Expects a non-null list and a position in 0..getCount()-1.
		return items.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// The position doubles as the id, so an item's id shifts when items before it are inserted
		// or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		return getItemView(position, convertView, parent);
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent)
	{
		return getDropDownItemView(position, convertView, parent);
	}

	public abstract View getItemView(int position, View convertView, ViewGroup parent);

	public abstract View getDropDownItemView(int position, View convertView, ViewGroup parent);

}
