/*
 * Fetches a self-promotion ad and remote settings over HTTP, then tracks how often the ad may be
 * shown. The inner AsyncTask AdLoader reads a per-package config XML, or the general one, and
 * pushes its values into static settings, GlobalStorage, reminder alarms and the waterfall
 * generator. It then downloads adinfo.xml for the promoted app to build click regions and colours,
 * and finally fetches the image. Its results land in this object's fields, which isAdLoaded,
 * houseAdShown and the getters read. A failure during loading leaves the ad marked incomplete with
 * an unknown type.
 */
package com.garlevel.adssdk.housead;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.garlevel.adssdk.AdsConstants;
import com.garlevel.adssdk.AppOnAdActivity;
import com.garlevel.adssdk.AppOnAds;
import com.garlevel.adssdk.Attribute;
import com.garlevel.adssdk.Rectangle;
import com.garlevel.adssdk.RemindersAlerts;
import com.garlevel.adssdk.XmlUtil;
import com.garlevel.adssdk.adsai.AdsAI;
import com.garlevel.adssdk.adsai.WaterfallGenerator;
import com.garlevel.adssdk.videoads.RewardedVideoAd;
import com.garlevel.util.GlobalStorage;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class HouseAd {
	public static final int UNKNOWN_TYPE = -1;
	public static final int IMAGE_TYPE = 0, GIF_TYPE = 1;
	public static final int VERSION_NUMBER = 1;

	public static final String ADS_PACKGE_XML_URL = "http://www.houseads.example/HouseAdsNew/";
	public static final String ADS_XML_URL = "http://www.houseads.example/HouseAdsNew/"+ "general.xml";
	public static final String ADS_SPECIFIC_XML_URL = "http://www.houseads.example/HouseAdsNew/";
	private int adType = UNKNOWN_TYPE;
	/**
	 * Set when the promoted app is already installed, or after a show-once ad has exceeded its
	 * frequency.
	 */
	private boolean isAdOver = false;
	private boolean showOneTime = false;
	/**
	 * Number of shows allowed, read from the a/f node. adsCounter counts shows through
	 * houseAdShown.
	 */
	private int frequency = 0;
	private int adsCounter = 0;

	public boolean alternate = false;
	
	
	private Bitmap loadedImage;
	private boolean isAdLoadingComplete = false;
	/**
	 * Click regions parsed from adinfo.xml, emptied and refilled on each load.
	 */
	ArrayList<HouseAdEvent> houseAdEvents = new ArrayList<HouseAdEvent>();

	ByteArrayInputStream gifData;

	/**
	 * Read from a/stfrom during loading. It stays 1 if loading stops before that node.
	 */
	private int startFrom = 1;

	public ArrayList<HouseAdEvent> getHouseAdEvents() {
		return houseAdEvents;
	}

	public int getStartFrom() {
		return startFrom;
	}

	/**
	 * Same readiness test as isAdLoaded, but ignoring the frequency limit.
	 */
	public boolean actualAdLoaded() {
		if (getAdType() == GIF_TYPE && getGifData() != null && isAdLoadingComplete) {
			return true;
		} else if (getAdType() == IMAGE_TYPE && getLoadedImage() != null && isAdLoadingComplete) {
			return true;
		}
		return false;
	}

	/**
	 * Ready means loading finished with data of the matching type, and then either shows remain
	 * (adsCounter below frequency) or the ad is not show-once. With frequency 3 and showOneTime
	 * true, counters 0, 1 and 2 give true and 3 gives false. With showOneTime false, every counter
	 * gives true.
	 */
	public boolean isAdLoaded() {
		if (getAdType() == GIF_TYPE && getGifData() != null && isAdLoadingComplete) {
			boolean shouldshow = false;
			if(frequency > adsCounter){
				shouldshow = true;
			}
			if(!showOneTime && !shouldshow){
				return true;
			}else{
				return shouldshow;
			}

		} else if (getAdType() == IMAGE_TYPE && getLoadedImage() != null && isAdLoadingComplete) {
			boolean shouldshow = false;
			if(frequency > adsCounter){
				shouldshow = true;
			}
			if(!showOneTime && !shouldshow){
				return true;
			}else{
				return shouldshow;
			}
		}
		return false;
	}
	
	/**
	 * Flips before returning, so starting from false, successive calls yield true, false, true.
	 */
	public boolean isAlternate() {
		toggleAlter();
		return alternate;
	}

	public int getFrequency() {
		return frequency;
	}

	public int getAdsCounter() {
		return adsCounter;
	}

	public boolean isAdOver() {
		return isAdOver;
	}

	public void setAdOver(boolean isAdOver) {
		this.isAdOver = isAdOver;
	}

	public void toggleAlter(){
		alternate = !alternate;
	}
	
	/**
	 * With frequency 3, the fourth call brings the counter to 4, which exceeds 3, and a show-once
	 * ad is then marked over.
	 */
	public void houseAdShown() {
		adsCounter++;
		if (adsCounter > frequency) {
			if (showOneTime) {
				isAdOver = true;
			}
		}
	}

	public boolean isShowOneTime() {
		return showOneTime;
	}

	public void loadAd() {
		AppOnAdActivity.apponAds.getContext();
	}

	

	public int getAdType() {
		return adType;
	}

	public Bitmap getLoadedImage() {
		return loadedImage;
	}

	public ByteArrayInputStream getGifData() {
		return gifData;
	}

	class CustomAd {
		String packge, image;
	}

	class AdLoader extends AsyncTask<Void, Void, Void> {

	public boolean isLandscape(){
			Display display = ((WindowManager) AppOnAdActivity.getAdsActivity().getSystemService(
					Context.WINDOW_SERVICE)).getDefaultDisplay();
			return display.getWidth() > display.getHeight();
		}

		/**
		 * Buckets the screen by its longer and shorter side, so orientation does not matter. A
		 * 1280x720 screen fails the first three tests but fits 1280x800, giving x. An 800x480
		 * screen gives h, and anything above 1280x800 gives xh.
		 */
		public String getResolutionSegment() {

			Display display = ((WindowManager) AppOnAdActivity.getAdsActivity().getSystemService(
					Context.WINDOW_SERVICE)).getDefaultDisplay();

			int width = Math.max(display.getWidth(), display.getHeight());
			int height = Math.min(display.getWidth(), display.getHeight());

			if (width <= 400 && height <= 240) {
				return "l";
			} else if (width <= 640 && height <= 480) {
				return "m";
			} 

			else if (width <= 1024 && height <= 600) {
				return "h";
			} else if (width <= 1280 && height <= 800) {
				return "x";
			}

			return "xh";
		}

		/**
		 * Expects x,y,w,h separated by commas, with optional spaces. Fewer than four parts or a
		 * non-number throws, which fails the whole load.
		 */
		private Rectangle getRect(String data) {
			String dataArr[] = data.split(",");
			Rectangle bounds = new Rectangle();

			bounds.setX(convertToInt(dataArr[0]));
			bounds.setY(convertToInt(dataArr[1]));
			bounds.setW(convertToInt(dataArr[2]));
			bounds.setH(convertToInt(dataArr[3]));

			return bounds;
		}

		private int convertToInt(String s) {
			return Integer.parseInt(s.trim());
		}

		/**
		 * Case-insensitive lookup returning the first match, or null if none matches. Callers trim
		 * the result, so a missing attribute throws and the load fails.
		 */
		private String getAttribuateValue(String nodeName,
				ArrayList<Attribute> attrs) {
			for (Attribute attribuate : attrs) {
				if (attribuate.getName().equalsIgnoreCase(nodeName)) {
					return attribuate.getValue();
				}
			}
			return null;
		}

		/**
		 * Runs off the UI thread. Every step shares one try, so any network or parse error stops
		 * the remaining steps and marks the ad incomplete. Settings already applied before the
		 * error stay applied.
		 */
		@Override
		protected Void doInBackground(Void... params) {
			try {

				byte[] xmlData = null;

				// The app-specific config is tried first. Any error there is swallowed so that the
				// general file is used instead.
				try {

                    xmlData = download(ADS_SPECIFIC_XML_URL + "Version" + VERSION_NUMBER
                            + "/" + AppOnAdActivity.getAdsActivity().getPackageName() + ".xml");
                } catch (Exception e) {
                }

				// An empty response also falls back to the general config.
				if (xmlData == null || xmlData.length == 0) {
					xmlData = download(ADS_XML_URL);
				}

				Document doc = XmlUtil.getXmlDocument(xmlData);

				Node node = XmlUtil.selectSingleNode(doc, "a/h");
				String showOneTimeTemp = XmlUtil.getNodeText(node);
				// Only ever sets showOneTime to true; any other value leaves the earlier setting.
				if (showOneTimeTemp.equalsIgnoreCase("true")) {
					showOneTime = true;
				}

				Node packgeNameNode = XmlUtil.selectSingleNode(doc, "a/pack");
				String appPackgeName = XmlUtil.getNodeText(packgeNameNode)
						.trim();

				Node freqNode = XmlUtil.selectSingleNode(doc, "a/f");

				frequency = Integer.parseInt(XmlUtil.getNodeText(freqNode));
				
				Node videoDevMaxCount = XmlUtil.selectSingleNode(doc, "a/vd");
				RewardedVideoAd.MAX_ADS_ALLOWED = Integer.parseInt(XmlUtil.getNodeText(videoDevMaxCount));

        Node showRems = XmlUtil.selectSingleNode(doc, "a/rem");
        String reminders = XmlUtil.getNodeText(showRems);
        if (reminders.equalsIgnoreCase("true")) {
            AppOnAds.showReminders = true;
            GlobalStorage.getInstance().addValue("ALARMON", "true");
        }else{
            AppOnAds.showReminders = false;
            GlobalStorage.getInstance().addValue("ALARMON", "false");
        }

				boolean videoTimingNodePresent = XmlUtil.isExist(doc, "a/vt");
				if (videoTimingNodePresent) {
					Node videoTimingNode = XmlUtil.selectSingleNode(doc, "a/vt");
					try {
						// The server gives seconds, stored here as milliseconds, so 30 becomes
						// 30000. A bad value is ignored and the previous timing kept.
						AdsConstants.VIDEO_ADS_TIMING_GENERAL = (int) (1000l * Long
								.parseLong(XmlUtil.getNodeText(videoTimingNode)));
						Log.v(AdsAI.DEBUG_TAG, "Video ad timing: "
								+ AdsConstants.VIDEO_ADS_TIMING_GENERAL);

					} catch (Exception e) {
					}
				}

				boolean videoExitTimingNodePresent = XmlUtil.isExist(doc,
						"a/vet");
				if (videoExitTimingNodePresent) {
					Node videoTimingNode = XmlUtil.selectSingleNode(doc,
							"a/vet");
					try {
						AdsConstants.VIDEO_ADS_TIMING_ON_EXIT = (int) (1000l * Long
								.parseLong(XmlUtil.getNodeText(videoTimingNode)));
						Log.v(AdsAI.DEBUG_TAG, "Video ad exit timing: "
								+ AdsConstants.VIDEO_ADS_TIMING_ON_EXIT);

					} catch (Exception e) {
					}
				}
				
				Node snd1STnode = XmlUtil.selectSingleNode(doc, "a/snd1");
				String snd1ST = XmlUtil.getNodeText(snd1STnode);
				if (snd1ST.equalsIgnoreCase("true")) {
					Log.v("Timer", "sound 1 set to true from server");
					GlobalStorage.getInstance().addValue("snd1st", "true");
				}
				else{
					Log.v("Timer", "sound 1 set to false from server");
					GlobalStorage.getInstance().addValue("snd1st", "false");
				}
				
				Node soundxST = XmlUtil.selectSingleNode(doc, "a/sndx");
				String sndxst = XmlUtil.getNodeText(soundxST);
				if (sndxst.equalsIgnoreCase("true")) {
					Log.v("Timer", "sound x set to true from server");
					GlobalStorage.getInstance().addValue("sndxst", "true");
				}
				else{
					Log.v("Timer", "sound 1 set to false from server");
					GlobalStorage.getInstance().addValue("sndxst", "false");
				}

				Node svd = XmlUtil.selectSingleNode(doc, "a/svd");
				String showvideo = XmlUtil.getNodeText(svd);
				if (showvideo.equalsIgnoreCase("true")) {
					RewardedVideoAd.showVideoAds = true;
				}
				else{
					RewardedVideoAd.showVideoAds = false;
				}
				
				// Alarms change only when the server setting differs from the built-in default.
				// They are cancelled when the default is on but the server says off, and reset
				// when the default is off but the server says on.
				if(AdsConstants.DEFAULT_ALERT_ON && !AppOnAds.showReminders){
					RemindersAlerts.cancelAlarms(AppOnAdActivity.adsActivity);
				}
				
				if(!AdsConstants.DEFAULT_ALERT_ON && AppOnAds.showReminders){
					RemindersAlerts.resetAlarm(true, AppOnAdActivity.adsActivity, "1st");
				}
				Node firstADSkipnode = XmlUtil.selectSingleNode(doc, "a/firstad");
				    String firstADSkip = XmlUtil.getNodeText(firstADSkipnode);
				    // The flag is inverted: true in a/firstad turns firstTimeSkipAd off.
				    if(firstADSkip.equalsIgnoreCase("true")){
				    	AppOnAds.firstTimeSkipAd = false;
				    }else{
				    	AppOnAds.firstTimeSkipAd = true;
				    }
				
				Node stfromNode = XmlUtil.selectSingleNode(doc, "a/stfrom");

				startFrom = Integer.parseInt(XmlUtil.getNodeText(stfromNode));
				
				// Add waterfall urls.
				
				WaterfallGenerator.instance.parseAndFillData(doc);

				// This second file sits under the package name read from a/pack, not under this
				// app's own package.
				byte[] adInfoXml = download(ADS_SPECIFIC_XML_URL + appPackgeName
						+ "/" + "adinfo.xml");

				doc = XmlUtil.getXmlDocument(adInfoXml);

				// Portrait names take the form image_<segment>.jpg and landscape names
				// image_landscape_<segment>.jpg, for example image_landscape_h.jpg on an 800x480
				// screen.
				String path = ADS_SPECIFIC_XML_URL + appPackgeName + "/"
						+ (isLandscape() ? "image"
							+ "_landscape_" + getResolutionSegment() + ".jpg" : "image"
							+ "_" + getResolutionSegment() + ".jpg");

				// Empties the list so that a repeated load does not append duplicate events.
				houseAdEvents.removeAll(houseAdEvents);

				packgeNameNode = XmlUtil.selectSingleNode(doc, "b/pack");
				appPackgeName = XmlUtil.getNodeText(packgeNameNode).trim();

				// If the promoted app is already installed, the ad is marked over and no image is
				// fetched below.
				isAdOver = AppOnAdActivity.getAdsActivity().isPackageExists(appPackgeName);

				Node[] eventNodes = XmlUtil.selectNodes(doc, "b/event");

				// At least one event is required; none counts as a failed load.
				if (eventNodes.length == 0) {
					throw new RuntimeException();
				}
				for (int iCtr = 0; iCtr < eventNodes.length; iCtr++) {
					Node eventNode = eventNodes[iCtr];
					HouseAdEvent houseAdEvent = new HouseAdEvent();
					ArrayList<Attribute> attributes = XmlUtil
							.getAttributes(eventNode);

					// Get click URL
					String eventName = getAttribuateValue("click", attributes)
							.trim();
					houseAdEvent.setEvent(eventName);

					// Prepare Rect event at Runtime
					String nodeName = "";
					// Picks the attribute for this screen: lrect plus the segment in landscape,
					// rect plus the segment in portrait, for example lrecth or recth.
					if (isLandscape()) {
						nodeName = nodeName.concat("l");
					}
					nodeName = nodeName.concat("rect");

					nodeName = nodeName.concat(getResolutionSegment());
					String rectUnscaled = getAttribuateValue(nodeName,
							attributes).trim();
					Rectangle rect = getRect(rectUnscaled);
					houseAdEvent.setRect(rect);

					// TextColor color block
					String textColor = getAttribuateValue("color", attributes)
							.trim();
					// Both color and al are parsed as hexadecimal.
					int color = Integer.parseInt(textColor, 16);
					textColor = getAttribuateValue("al", attributes).trim();
					int colorAlpha = Integer.parseInt(textColor, 16);

					// Keeps the RGB from color and takes the alpha from al, so color FF0000 with
					// al 80 gives 0x80FF0000.
					color = color & 0xFFFFFF;// Removing existing Alpha

					// Add new alpha component to color
					color = ((colorAlpha & 0xFF) << 24) | color;
					houseAdEvent.setColor(color);

					houseAdEvents.add(houseAdEvent);

				}

				if (!isAdOver) {

					// A repeating ad waits ten seconds before the image download; a show-once ad
					// downloads at once.
					if (!showOneTime) {
						Thread.sleep(10000);
					}
					if (path.endsWith("gif")) {
						gifData = downloadGifData(path);
						adType = GIF_TYPE;
					} else {
						loadedImage = getBitmapFromURL(path);
						adType = IMAGE_TYPE;
					}

				}
				// Also set when the app is already installed and nothing was downloaded. adType
				// then keeps its earlier value, so on a first load isAdLoaded stays false.
				isAdLoadingComplete = true;
			} catch (Exception e) {
				// Data fields from an earlier load are not cleared here, but the unknown type
				// makes both readiness checks false.
				isAdLoadingComplete = false;
				e.printStackTrace();
				adType = UNKNOWN_TYPE;
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

		}

		@Override
		protected void onPreExecute() {
		}

	}

	/**
	 * In milliseconds, used for both the connect and the read timeout.
	 */
	public static final int DEFAULT_TIME_OUT = 60000;

	/**
	 * Opens and connects a URLConnection with the timeouts, then reads the body through
	 * url.openStream() in 50 KB chunks into memory. Errors are printed and rethrown. The close in
	 * finally ignores its own exception, including when no stream was opened.
	 */
	protected byte[] download(String urlStr) throws Exception {
		InputStream is = null;
		try {

			URL url = new URL(urlStr);
			URLConnection ucon = url.openConnection();
			ucon.setConnectTimeout(DEFAULT_TIME_OUT);
			ucon.setReadTimeout(DEFAULT_TIME_OUT);
			ucon.connect();

			ucon.getContentLength();

			// download the file
			is = new BufferedInputStream(url.openStream());
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			byte data[] = new byte[1024 * 50];

			int lengthRead;
			while ((lengthRead = is.read(data)) != -1) {
				baos.write(data, 0, lengthRead);
			}
			baos.flush();
			is.close();
			return baos.toByteArray();

		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			try {
				is.close();

			} catch (Exception e) {
			}
		}
	}

	protected ByteArrayInputStream downloadGifData(String urlStr)
			throws Exception {
		return new ByteArrayInputStream(download(urlStr));
	}

	public Bitmap getBitmapFromURL(String src) throws Exception {
		// BitmapFactory returns null for bytes it cannot decode, which leaves the image ad not
		// ready.
		return BitmapFactory.decodeStream(downloadGifData(src));
	}

	/**
	 * Appends an encoded referrer to the given URL. For appPack "My Game", website 2 and
	 * flightNumber 5, the suffix is
	 * &referrer=utm_source%3DHouseAd%26utm_medium%3DMy%2520Game%26utm_content%3D2.5. Spaces become
	 * %2520 because the referrer value is itself URL-encoded.
	 */
	private String formTheUrl(String originalUrl, String appPack,
			int flightNumber, int website) {
		String url = "";
		url += "&referrer=utm_source%3DHouseAd%26utm_medium%3D";

		String packge = appPack.replaceAll(" ", "%2520");
		url += packge;
		url += "%26utm_content%3D" + website + "." + flightNumber;
		return originalUrl + url;
	}
}
