/*
 * Runs a waterfall of fullscreen ad networks, each registered under a short name, trying names in
 * turn until one loads. refillWaterFall builds the list from WaterfallGenerator's downloaded
 * sequence; without one, it uses every registered network except "video". internalLoad pops and
 * fetches the head, and adFailedToLoad marks that name failed and moves on. When the list runs
 * out, failures are cleared and the list is refilled. showAd and isAdAvailable then look for a
 * loaded network, trying the last requested one first.
 */
package com.garlevel.adssdk.adsai;

import android.app.Activity;
import android.util.Log;

import com.garlevel.adssdk.AppOnAds;
import com.garlevel.adssdk.ApponAdsListener;
import com.garlevel.adssdk.apponadaptor.AppOnAdmobFullscreenAd;
import com.garlevel.adssdk.apponadaptor.AppOnFBFullscreenAd;
import com.garlevel.adssdk.apponadaptor.AppOnFullScreenAbstractAd;
import com.garlevel.adssdk.apponadaptor.AppOnVideoFullscreenAd;

import java.util.Vector;

public class AdsAI implements ApponAdsListener{

	
	
	public static final String DEBUG_TAG="NewAds";
	
	
	
	/**Names of the ads in the current waterfall, in load order*/
	public static Vector<String> waterFall = new Vector<String>();
	
	/**This holds the names of the ads which failed to load*/
	Vector<String> faildWaterfallADs = new Vector<String>();
	
 	
	private static AppOnFullScreenAbstractAd currentADNetowrk;
	
	private static String defaultAdNetowrkName = "ad";

	public AdsAI(Activity act, AppOnAds onAds) {
		
		this.appOnAds = onAds;
		
		// The registry is static, so each construction appends three more entries; lookups by name
		// return the earliest match.
		allAdNetowrks.add(new AdNetwork(defaultAdNetowrkName,new AppOnAdmobFullscreenAd(act,this)));
		
		allAdNetowrks.add(new AdNetwork("fb",new AppOnFBFullscreenAd(act,this)));
		
		allAdNetowrks.add(new AdNetwork("video",new AppOnVideoFullscreenAd(act,this)));
		
		currentADNetowrk = 	findAd(defaultAdNetowrkName);
			
		this.waterfallGenerator = new WaterfallGenerator(this);
	}

	/**
	 * Remainder of the downloaded sequence; each refill moves its head into the waterfall.
	 */
	Vector<String> currentSequence = new Vector<String>();
	
	WaterfallGenerator waterfallGenerator;
	boolean firstTimeLoad = false;

	
	
	public WaterfallGenerator getWaterfallGenerator() {
		return waterfallGenerator;
	}

	public Vector<String> getCurrentSequence() {
		return currentSequence;
	}

	
		
	/**All registered ad networks*/
	public static Vector<AdNetwork> allAdNetowrks = new Vector<AdNetwork>();
	
	public static Vector<AdNetwork> getAllAdNetowrks() {
		return allAdNetowrks;
	}
	
	class AdNetwork {

		String adNetowrkName;
		AppOnFullScreenAbstractAd adNetwork;
		public AdNetwork(String adNetowrkName,AppOnFullScreenAbstractAd adNetwork) {
			this.adNetowrkName=adNetowrkName;
			this.adNetwork = adNetwork;
			this.adNetwork.setName(adNetowrkName);
		}
		
		public String getAdNetowrkName() {
			return adNetowrkName;
		}
		
		public AppOnFullScreenAbstractAd getAdNetwork() {
			return adNetwork;
		}

	}

	/**
	 * Example: on first load, a downloaded sequence [ad, fb] with "ad" last shown leaves [fb]. fb
	 * then heads the waterfall, followed by its configured fallbacks that are registered and not
	 * filtered.
	 */
	public void refillWaterFall() {
		
		waterFall.removeAllElements();
		
		if(waterfallGenerator.isDataDownloaded()&&currentSequence.size()==0
				&&waterfallGenerator.getDownloadedSequenceSize()>0) {
			
			currentSequence.addAll(waterfallGenerator.getDownloadedSequence());
			
			// Only on the first load from downloaded data is a head equal to the last shown ad
			// dropped.
			if(!firstTimeLoad){
				if(currentSequence.size()>0){
					if(lastAdAlreadyShown != null && lastAdAlreadyShown.equalsIgnoreCase(currentSequence.get(0))){
						alreadyRemoved = true;
						currentSequence.remove(0);
					}
				}
			}
			
			firstTimeLoad = true;
			
			
		}else {
		
			
			if(waterFall.size()==0&&currentSequence.size()==0){
			//Fill with every registered network except video
			for (AdNetwork network : allAdNetowrks) {
				
				if(!"video".equalsIgnoreCase(network.getAdNetowrkName())){
					
					waterFall.add(network.getAdNetowrkName().trim());
				}
			}
			
			}
			
		}
		
		
		if(currentSequence.size()!=0) {
			
			
			waterFall.add(currentSequence.get(0));
			
			
			currentSequence.remove(0);
			
			//Add other ADs...
			String[] nextFall = waterfallGenerator.findAdInfo(waterFall.get(0)).getWaterfall();
			
			
			for (int i = 0; i < nextFall.length; i++) {

				if(isAdRegister(nextFall[i]) && !waterfallGenerator.isFallFilltered(nextFall[i]))
					waterFall.add(nextFall[i]);
					
			}
					
		}
		
		
		
	}
	
	private boolean isItemExist(Vector<String> vector,String name){
		for(String adNetWokreToCheck: faildWaterfallADs){
			if(adNetWokreToCheck.trim().equalsIgnoreCase(name.trim())){
				return true;
			}
		}
		
		return false;
	}
	
	private String loadingAd = null;
	
	public String getLoadingAd() {
		return loadingAd;
	}
	
	private boolean alreadyRemoved = false;
	
	long timeHold;
	private boolean firstTime = false;
	
	/**
	 * Skips failed names at the head first. Unknown names fall back through findAd to the default
	 * network. An already loaded network is not fetched again, and the loading flag clears at
	 * once.
	 */
	private void internalLoad(){
		while(waterFall.size()>0&&isItemExist(faildWaterfallADs, waterFall.get(0))){
			waterFall.remove(0);
		}
		
		if(waterFall.size()>0){
			isAdLoading = true;
			timeHold = System.currentTimeMillis();
			String itemToLoad = waterFall.get(0);
			loadingAd = itemToLoad;
			waterFall.remove(0);
			AppOnFullScreenAbstractAd nextAdToLoad = findAd(itemToLoad);
			
			//set for the retry count...
			waterfallGenerator.setRetryInfo(nextAdToLoad);
			
			currentADNetowrk = nextAdToLoad;
			
			Log.v(DEBUG_TAG, "Going to load.. : "+itemToLoad+" Retry for: "+nextAdToLoad.getRetrayCount());
			if(!nextAdToLoad.isAdLoaded()){
				nextAdToLoad.fetchAd();
			}else{
				Log.v(DEBUG_TAG, "Already Loaded for : "+itemToLoad);
				isAdLoading = false;
			}
			
		}else{
			faildWaterfallADs.removeAllElements();
			refillWaterFall();
			internalLoad();
		}
		
		
	}
	
	/**
	 * True only when the downloaded data has not been used yet, some load has been recorded, and
	 * the waterfall head differs from it. firstTime must also still be unset.
	 */
	public boolean isSomeotherAdLoading(){
		if(waterFall == null || waterFall.isEmpty())
			return false;
		
		if(!waterfallGenerator.isDataDownloaded() || firstTimeLoad)
			return false;
		
		if(loadingAd == null || loadingAd.equals(waterFall.get(0)) || firstTime)
			return false;
		
		return true;
	}
	private boolean isAdLoading = false;
	/**
	 * A loading flag older than 20 seconds counts as stale. A fresh flag is cleared, and the call
	 * returns unless isSomeotherAdLoading holds. Otherwise failures reset and loading restarts
	 * from a new refill.
	 */
	public void loadWaterfallAD(){
		
		if(System.currentTimeMillis()- timeHold >= 20*1000 ){
			
			if(isAdLoading){
				isAdLoading = false;
			}
		}
		if(isAdLoading){
			isAdLoading = false;
			if(!isSomeotherAdLoading())
				return;
			else{
				firstTime = true;
			}
			
		}
		isAdLoading = false;
		faildWaterfallADs.removeAllElements();
			
		refillWaterFall();
		internalLoad();
		
	}
	/**Shows ads return name of that ad which we showed*/
	public String  showAd() {
		
		// Order: the last requested network, then the default, then the first loaded one in
		// registration order. The shown name feeds refillWaterFall, and "Default" means nothing
		// was ready.
		if(currentADNetowrk!=null && currentADNetowrk.isAdLoaded()){
			lastAdAlreadyShown = currentADNetowrk.getName();
			currentADNetowrk.displayAd();
			
			return currentADNetowrk.getName();
		}
		
		if(findAd(defaultAdNetowrkName).isAdLoaded()) {
			lastAdAlreadyShown = defaultAdNetowrkName;
			findAd(defaultAdNetowrkName).displayAd();
			return defaultAdNetowrkName;
		}else {
			
			for (AdNetwork network : allAdNetowrks) {
				if(network.getAdNetwork().isAdLoaded()) {
					lastAdAlreadyShown = network.getAdNetowrkName();
					network.getAdNetwork().displayAd();
					return network.getAdNetwork().getName();
				}
				
			}
		
		}

		return "Default";
	}
	boolean cachedVideoAdsCheck = false;
	/**Checks weather the requested ad is available or not*/
	
	public boolean isAdAvailable() {
		
		if(currentADNetowrk!=null&&currentADNetowrk.isAdLoaded()) {
			cachedVideoAdsCheck = true;
			return true;
		}
		
		if(findAd(defaultAdNetowrkName).isAdLoaded()) {
			cachedVideoAdsCheck = true;
			return true;
		}else {
			// In this loop, a loaded "video" network found on the very first check returns false.
			// Otherwise the network found is displayed and true returned.
			for (AdNetwork network : allAdNetowrks) {
				if(network.getAdNetwork().isAdLoaded()) {
					if(!cachedVideoAdsCheck){
						if(network.getAdNetwork().getName().equalsIgnoreCase("video")){
							cachedVideoAdsCheck = true;
							return false;
						}
					}
					network.getAdNetwork().displayAd();
					cachedVideoAdsCheck = true;
					return true;
				}
				
			}
		}
		cachedVideoAdsCheck = true;
		return false;
	}
	
	
	
	public boolean isAdRegister(String name) {
		for (AdNetwork network : allAdNetowrks) {
			if(network.getAdNetowrkName().trim().equalsIgnoreCase(name.trim())) {
				return true;
			}
		}

		return false;
	}
	
	
	/**
	 * Matches names trimmed and case-insensitively. An unknown name resolves to the default
	 * network, or to the first registered one if the default is missing. Example: findAd("xyz")
	 * returns findAd("ad").
	 */
	public AppOnFullScreenAbstractAd findAd(String name) {
		for (AdNetwork network : allAdNetowrks) {
			if(network.getAdNetowrkName().trim().equalsIgnoreCase(name.trim())) {
				return network.getAdNetwork();
			}
		}	
		
	
		
		if(!defaultAdNetowrkName.trim().equalsIgnoreCase(name.trim())){
			return findAd(defaultAdNetowrkName);
		}else
			return allAdNetowrks.get(0).getAdNetwork();
		
		
	}

	private String lastAdAlreadyShown;

	/**
	 * The failure is recorded before internalLoad, so this network is skipped until the list runs
	 * out.
	 */
	@Override
	public void adFailedToLoad(String networkName) {
		isAdLoading = false;
		Log.v(DEBUG_TAG, "Ad Failed to load..: "+networkName);
		faildWaterfallADs.add(networkName);
		internalLoad();
	}

	@Override
	public void adClicked(String networkName) {
		AppOnAds.instance.adClickedForAnalytics(networkName);
	}

	@Override
	public void adLoaded(String networkName) {
		Log.v(DEBUG_TAG, "Ad Got Loaded..: "+networkName);
		isAdLoading = false;
		waterfallGenerator.increaseUsedRefrenceCount(networkName);
		appOnAds.adLoaded();
	}

	@Override
	public void requestReload(String networkName) {
		// Ignores networkName and passes the fixed key "default".
		this.appOnAds.reloadMopubAd("default");
	}

	private AppOnAds appOnAds;

}
