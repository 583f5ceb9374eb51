/*
 * Opens the screen of a clicked drawer item, and sets the action bar title to its label only when
 * the item is enabled.
 */
package audio.mp3player.musicasgratis;

import android.view.View;

import unnamed.DrawerItem;

class QueueItemClickListener implements View.OnClickListener {
	final MainActivity activity;
	final DrawerItem item;
	QueueItemClickListener(MainActivity activity, DrawerItem item){
		this.activity = activity;
		this.item = item;
	}
	@Override
	public void onClick(View view) {
		if(item.isEnabled()){
			activity.getSupportActionBar().setTitle(item.getLabel());
		}
		// This runs even for disabled items.
		activity.showMenuScreen(item.getId());
	}

}
