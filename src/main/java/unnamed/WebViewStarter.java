/*
 * Runnable, posted by OpenWebMessageHandler, that starts WebViewActivity from the handler's
 * activity with url, title and statusColor extras.
 */
package unnamed;

import android.content.Intent;

import com.thinkive.android.ui.WebViewActivity;

final class WebViewStarter implements Runnable {
	private OpenWebMessageHandler owner;
	private final String url;
	private final String title;
	private final String statusColor;

	WebViewStarter(OpenWebMessageHandler owner, String url, String title, String statusColor) {
		this.owner = owner;
		this.url = url;
		this.title = title;
		this.statusColor = statusColor;
	}

	@Override
	public final void run() {
		// The activity is read from the owner when run executes, not when the starter is built.
		Intent intent = new Intent(owner.activity, WebViewActivity.class);
		intent.putExtra("url", url);
		intent.putExtra("title", title);
		intent.putExtra("statusColor", statusColor);
		owner.activity.startActivity(intent);
	}
}
