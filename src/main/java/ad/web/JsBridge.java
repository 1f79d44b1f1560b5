/*
 * Methods exposed to WebView JavaScript through @JavascriptInterface. With them the page reports
 * events, reads its placement JSON, closes the host activity, opens links or the Play Store, and
 * encrypts or decrypts payloads. It can also send SDK API requests, whose responses come back by
 * calling the page's onMessage function. Several methods cast host to InteractiveActivity, so the
 * host must be one.
 */
package ad.web;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.JavascriptInterface;

import java.util.HashMap;
import java.util.Map;

import tech.sylelin.sdk.ui.activity.InteractiveActivity;

public class JsBridge {

	/**
	 * Its adSlot selects which placement from the SDK config getPlacement returns.
	 */
	public final PlacementWebView placementView;
	/**
	 * Set after construction; while null, events, closeActivity and request responses are dropped.
	 */
	public InteractiveHost host;
	@JavascriptInterface
	public void event(String action, int x, int y, int time) {
		AdLog.error("event = " + action + " " + x + " " + y + " " + time);
		if (this.host != null) {
			InteractiveActivity activity = (InteractiveActivity)this.host;
			Placement data = activity.placementInfo;
			if (data != null) {
				// Copies the template id from the placement so the tracked event carries it.
				activity.tmplId = data.tmplId;
			}

			EventTracker.trackCampaignEvent(action, "", activity.placementId, activity.tmplId, x, y, time, "");
		}
	}
	@JavascriptInterface
	public String getPlacement() {
		// Returns null when the view, slot, config or placement is missing, and "" when the
		// placement has no raw JSON.
		String content = null;
		if (this.placementView != null && !TextUtils.isEmpty(this.placementView.adSlot)) {
			InitConfig config = Sdk.getInstance().placementConfig;
			if (config != null) {
				Map<String, Placement> placements = config.placements;
				if (placements != null && placements.size() != 0) {
					if (placements.containsKey(this.placementView.adSlot)) {
						Placement data = placements.get(this.placementView.adSlot);
						if (data != null) {
							content = TextUtils.isEmpty(data.rawJson) ? "" : data.rawJson;
						}
					}
				}
			}
		}

		return content;
	}



	@JavascriptInterface
	public void closeActivity() {
		AdLog.error("closeActivity");
		if (this.host != null) {
			InteractiveActivity activity = (InteractiveActivity)this.host;
			activity.finish();
		}

	}
	@JavascriptInterface
	public void openBrowser(String url) {
		AdLog.error("openBrowser = " + url);

		try {
			Intent intent = null;
			// intent: URIs are parsed into a full Intent; other URLs fall through to a plain VIEW
			// intent below.
			if (url.startsWith("intent")) {
				intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
			}

			if (intent != null) {
				intent.addCategory("android.intent.category.BROWSABLE");
				// Clearing the component and selector and adding BROWSABLE makes the parsed intent
				// resolve like a browser link, not to an explicit target.
				intent.setComponent(null);
				intent.setSelector(null);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}

			if (intent == null) {
				intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
				// On Huawei devices the VIEW intent is sent without the BROWSABLE category or the
				// component reset.
				if (!"huawei".equalsIgnoreCase(Build.MANUFACTURER)) {
					intent.addCategory("android.intent.category.BROWSABLE");
					intent.setComponent(null);
				}

				// NEW_TASK is needed when the intent is started from the application context.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}

			// Prefers the tracked activity and falls back to the application.
			Activity activity = Sdk.getInstance().getActivity();
			if (activity != null) {
				activity.startActivity(intent);
			} else {
				Sdk.getInstance().getApplication().startActivity(intent);
			}
		} catch (Exception e) {
			Sdk.getInstance().getErrorHandler().recordException(e);
		}

	}

	@JavascriptInterface
	public void openGooglePlay(String pkgUrl) {
		AdLog.error("openGooglePlay = " + pkgUrl);

		try {
			Intent intent = new Intent("android.intent.action.VIEW");
			intent.setData(Uri.parse(pkgUrl));
			// Restricts the intent to the Play Store package; if it is absent,
			// ActivityNotFoundException is caught and recorded.
			intent.setPackage("com.android.vending");
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			Activity activity = Sdk.getInstance().getActivity();
			if (activity != null) {
				activity.startActivity(intent);
			} else {
				Sdk.getInstance().getApplication().startActivity(intent);
			}
		} catch (ActivityNotFoundException ex) {
			Sdk.getInstance().getErrorHandler().recordException(ex);
		}

	}

	@JavascriptInterface
	public String decrypt(String content) {
		try {
			// Base64-decodes, decrypts, gunzips, then Base64-encodes again for the page; any
			// failure returns null.
			return Base64.encodeToString(GzipUtil.decompress(CryptoUtils.decrypt(Base64.decode(content, Base64.DEFAULT))), Base64.DEFAULT);
		} catch (Exception e) {
			return null;
		}
	}

	@JavascriptInterface
	public String encrypt(String content) {
		try {
			// The reverse of decrypt: UTF-8 bytes are gzipped, encrypted and Base64-encoded, or
			// null on failure.
			return Base64.encodeToString(CryptoUtils.encrypt(GzipUtil.compress(content.getBytes(Sdk.charset))), Base64.DEFAULT);
		} catch (Exception e) {
			return null;
		}
	}

	@JavascriptInterface
	public String getBaseRequestFiled() {
		try {
			// Returns the device fields as text, or "" if building them fails.
			return RequestUtil.buildDeviceInfo().toString();
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	@JavascriptInterface
	public void requestSdkAPI(final String url, final String body, final boolean decrypted) {
		AdLog.error("requestSdkAPI =  " + url + " " + body + " " + decrypted);
		final HashMap<String, String> headers = new HashMap<>();
		headers.put("Content-Type", "application/json");
		headers.put("APP-KEY", Sdk.getInstance().getAppKey());
		// The request runs on the background pool, so the page gets its answer later through
		// onMessage.
		Sdk.getInstance().getBackgroundPool().execute(new Runnable() {
			public void run() {
				sendRequest(body, url, headers, decrypted);
			}
		});
	}

	private void sendRequest(final String body, final String url, HashMap<String, String> headers, boolean decrypted) {
		try {
			// The body is always compressed and encrypted; the decrypted flag only affects how the
			// response is read.
			HttpResponse data = RequestUtil.post(url, headers, CryptoUtils.encrypt(GzipUtil.compress(body.getBytes(Sdk.charset))));
			// With decrypted true the response is decrypted and gunzipped; otherwise its raw bytes
			// are read as UTF-8 text.
			String respBody = decrypted?new String(GzipUtil.decompress(CryptoUtils.decrypt(data.body)), Sdk.charset):new String(data.body, Sdk.charset);
			if (this.host != null) {
				InteractiveActivity activity = (InteractiveActivity)this.host;
				if (activity.webPage != null) {
					// Both values are escaped first so quotes or line breaks cannot end the
					// script's string literals.
					activity.webPage.evaluateJsAsync(String.format("onMessage({ type: \"%s\", url: \"%s\",response:\"%s\"})", "onResponse", escapeJsString(url), escapeJsString(respBody)));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private static String escapeJsString(String value) {
		String text = String.valueOf(value);
		StringBuilder sb = new StringBuilder(text.length() + 16);
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			// c < 0x20 covers control characters such as newline and tab; U+2028 and U+2029 also
			// end lines in JavaScript.
			if (c == '"' || c == '\'' || c == '\\' || c == '<' || c == '>' || c < 0x20 || c == '\u2028' || c == '\u2029') {
				sb.append(String.format("\\u%04x", (int) c));
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	public JsBridge(PlacementWebView placementView) {
		this.placementView = placementView;
	}
}
