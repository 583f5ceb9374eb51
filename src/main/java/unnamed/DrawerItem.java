/*
 * Builds one navigation-drawer row from the item_drawer layout and keeps its views so the row can
 * be recoloured later. The constructor inflates the layout, fills the label and icon and tints
 * both with the activity's text colour. setSelected switches the tint to an accent colour, taken
 * first from the stored preference and otherwise from the activity, and back to the text colour.
 * setEnabled only decides whether later setSelected calls have any effect.
 */
package unnamed;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import audio.mp3player.musicasgratis.DBFragmentActivity;
import audio.mp3player.musicasgratis.R;

public class DrawerItem
{
	private DBFragmentActivity activity;
	private View view;

	private View layoutRoot;
	private ImageView optionsIcon;
	private TextView labelView;
	private View divider;

	private String label;
	private int iconResId;
	private int id;

	private Drawable iconDrawable;

	private boolean enabled = true;
	private boolean selected;

	private boolean dividerVisible;

	public DrawerItem(DBFragmentActivity activity, int id, String label,
			int iconRes)
	{
		this.id = id;
		this.label = label;
		this.iconResId = iconRes;
		this.activity = activity;
		// Inflated with no parent, so the row must be attached by whoever calls getView.
		this.view = LayoutInflater.from(activity).inflate(
				R.layout.item_drawer, null);
		layoutRoot = view.findViewById(R.id.layout_root);
		optionsIcon = (ImageView) view.findViewById(R.id.img_options);
		labelView = (TextView) view.findViewById(R.id.tv_name_setting);
		divider = view.findViewById(R.id.divider);
		// dividerVisible is still false here, so every new row starts with its divider hidden
		// until setDividerVisible(true).
		divider.setVisibility(dividerVisible ? View.VISIBLE : View.GONE);
		divider.setBackgroundColor(activity.textColor);
		divider.setAlpha(0.5f);
		labelView.setText(label);
		labelView.setTypeface(activity.robotoRegular);
		iconDrawable = activity.getResources().getDrawable(iconRes);
		optionsIcon.setImageDrawable(iconDrawable);
		// The tint is applied after the drawable is set on the view; the same drawable object is
		// retinted later by setSelected.
		iconDrawable.setColorFilter(activity.textColor,
				PorterDuff.Mode.SRC_ATOP);

	}

	public String getLabel()
	{
		return label;
	}

	public void setClickListener(View.OnClickListener listener)
	{
		if (layoutRoot != null)
		{
			layoutRoot.setOnClickListener(listener);
		}
	}

	public void setDividerVisible(boolean visible)
	{
		this.dividerVisible = visible;
		divider.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public boolean isEnabled()
	{
		return enabled;
	}

	public int getId()
	{
		return id;
	}

	public void setEnabled(boolean enabled)
	{
		this.enabled = enabled;

	}

	public void setSelected(boolean selected)
	{
		// When the item is disabled the call is ignored completely: neither the selected flag nor
		// the colours change.
		if (enabled)
		{
			this.selected = selected;
			if (selected)
			{
				int color = Prefs.getAccentColor(activity);
				// Zero is what Prefs returns when no accent colour was ever saved, so it means
				// "not set" and the activity's accent colour is used instead.
				if (color != 0)
				{
					labelView.setTextColor(color);
					iconDrawable.setColorFilter(color,
							PorterDuff.Mode.SRC_ATOP);
				}
				else
				{
					labelView.setTextColor(activity.accentColor);
					iconDrawable.setColorFilter(activity.accentColor,
							PorterDuff.Mode.SRC_ATOP);

				}
			}
			else
			{
				labelView.setTextColor(activity.textColor);
				iconDrawable.setColorFilter(activity.textColor,
						PorterDuff.Mode.SRC_ATOP);

			}
		}

	}

	public View getView()
	{
		return view;
	}

}
