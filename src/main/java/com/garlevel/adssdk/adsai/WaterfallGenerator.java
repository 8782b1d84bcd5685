package com.garlevel.adssdk.adsai;

import android.util.Log;

import com.garlevel.adssdk.AdsConstants;
import com.garlevel.adssdk.AppOnAds;
import com.garlevel.adssdk.Attribute;
import com.garlevel.adssdk.XmlUtil;
import com.garlevel.adssdk.apponadaptor.AppOnFullScreenAbstractAd;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class WaterfallGenerator {
    public static final int TRAFFIC_MIX = 0;
    public static final int TRAFFIC_SEQUENCE_BASED = 1;
    public static WaterfallGenerator instance;
    AdsAI adsAI;
    /**
     * if data is downloaded then isDataDownloaded = true
     */
    private boolean isDataDownloaded = false;
    /**
     * Type of generation value are TRAFFIC_MIX|TRAFFIC_SEQUENCE_BASED
     */
    private int generationType = TRAFFIC_MIX;
    /**
     * this contains every information about ads
     */
    Vector<AdInfo> adInfo = new Vector<AdInfo>();
    /**
     * make a sequence of ads
     */
    Vector<String> downloadedSequence = new Vector<String>();
    /**
     * It is temporary hashtable used to make the sequence
     */
    private Hashtable<Integer, AdInfo> tempHashtable = new Hashtable<Integer, AdInfo>();
    private Vector<WaterFallFilter> waterFallFilters = new Vector<WaterFallFilter>();
    private String localeInformation;

    public WaterfallGenerator(AdsAI adsAI) {
        this.adsAI = adsAI;
        // The static instance always points at the most recently constructed generator.
        instance = this;
        try {
            // if can not find country then set default
            String country = Locale.getDefault().getCountry();
            // The country is an upper-case ISO code or empty; empty falls back to "default", which
            // only a geo of "default" can match.
            if (country == null || country.trim().length() == 0) {
                localeInformation = "default";
            } else {
                localeInformation = country;
            }
        } catch (Exception e) {
            localeInformation = "default";
        }

    }


    public void parseAndFillData(Node serverData) {
        try {
            if (XmlUtil.isExist(serverData, "a/med")) {

                // there may be several med tags, one per geo
                Node[] allMed = XmlUtil.selectNodes(serverData, "a/med");
                Node rootNode = null;
                // A single med block is used whatever its geo attribute says.
                if (allMed.length == 1) {
                    rootNode = allMed[0];
                } else {
                    // now we have to find the right med tag for current geo
                    // first try to find the current geo
                    rootNode = getNodeByAttributes(allMed, getLocalGeoShortcode(), "geo");
                    // if root is null then try to find the default node means
                    // all node
                    if (rootNode == null) {
                        rootNode = getNodeByAttributes(allMed, "all", "geo");
                    }
                    // if there are something wrong in the xml then take the
                    // first node. It just make safe
                    if (rootNode == null) {
                        rootNode = allMed[0];
                    }
                }
                // check if got rootnode is not null then parse the it
                if (rootNode != null) {

                    // find the type = mix|sequencebased
                    String typeValue = getAttributeValue(rootNode, "type");
                    Log.v(AdsAI.DEBUG_TAG, "Type value: " + typeValue);
                    // Any type other than "mix", including unknown values, selects sequence-based
                    // generation.
                    if (typeValue == null || typeValue.equalsIgnoreCase("mix")) {
                        generationType = TRAFFIC_MIX;
                    } else {
                        generationType = TRAFFIC_SEQUENCE_BASED;
                    }

                    // find delay time
                    if (isAttributePresent(rootNode, "delay")) {
                        // The delay is given in seconds and stored in milliseconds in a shared
                        // static, for example delay="5" gives 5000.
                        AdsConstants.MIDDLE_AD_TIME_DELAY = Integer.parseInt(getAttributeValue(rootNode, "delay")) * 1000;
                    }

                    /*
                     * first get all ad networks, then find their appearance
                     * in downloaded data; this appearance gives the retry
                     * count for that ad network
                     */
                    Vector<AdsAI.AdNetwork> adnetworks = AdsAI.getAllAdNetowrks();

                    for (int i = 0; i < adnetworks.size(); i++) {
                        // The per-network retry attribute is the network name with "_r" appended.
                        // A per-ad "r" attribute is kept separately in AdInfo.
                        String adNetworkName = adnetworks.elementAt(i).getAdNetwork().getName() + "_r";
                        // now check if it is present in downloaded data
                        if (isAttributePresent(rootNode, adNetworkName)) {
                            int retry = Integer.parseInt(getAttributeValue(rootNode, adNetworkName));
                            adnetworks.elementAt(i).getAdNetwork().setRetryCount(retry);
                        }
                    }

                    // now parse all ads which come as childs.
                    NodeList childs = rootNode.getChildNodes();
                    // The filters are cleared before the child loop, so a failure inside the loop
                    // leaves only the filters parsed up to that point. The delay and network retry
                    // counts set above also stay applied.
                    waterFallFilters.removeAllElements();
                    int noOfchilds = childs.getLength();
                    // Children are parsed into a separate vector first. A NumberFormatException,
                    // for example from a missing "count", then aborts before adInfo is cleared and
                    // leaves the previous waterfall in place.
                    Vector<AdInfo> parsedVec = new Vector<AdInfo>();
                    for (int i = 0; i < noOfchilds; i++) {
                        Node currentChild = childs.item(i);
                        String tagName = currentChild.getNodeName();
                        // Whitespace text between tags appears as child nodes and must not be
                        // parsed as ad entries.
                        if (XmlUtil.TEXT_NODE_NAME.equalsIgnoreCase(tagName)) {
                            continue;
                        }
                        if ("fallfilter".equalsIgnoreCase(tagName)) {
                            // this is for fall filter case
                            // then parse fall filter
                            // fallfilter name="abc" gfilter="onlyfor|except" geos="us,uk,india"
                            String name = getAttributeValue(currentChild, "name");
                            // Without gfilter a fall filter defaults to "only", unlike ad entries,
                            // where a missing gfilter gives -1.
                            int geosType = "except".equalsIgnoreCase(getAttributeValue(currentChild, "gfilter")) ? WaterFallFilter.GEOS_TYPE_EXCEPT : WaterFallFilter.GEOS_TYPE_ONLY;
                            // Geo items are split on commas without per-item trimming;
                            // isItemInArray trims and ignores case, so "us, uk" still matches
                            // "US".
                            String[] geos = isAttributePresent(currentChild, "geos") == true ? getAttributeValue(currentChild, "geos").trim().split(",") : null;
                            WaterFallFilter waterFallFilter = new WaterFallFilter();
                            waterFallFilter.setAdNetowrk(name);
                            waterFallFilter.setGeosType(geosType);
                            waterFallFilter.setGeos(geos);
                            waterFallFilters.add(waterFallFilter);
                        } else {
                            // this is for an ad entry
                            int counts = Integer.parseInt(getAttributeValue(currentChild, "count"));
                            // -1 marks "no max", and the code checks for that sentinel throughout.
                            int max = isAttributePresent(currentChild, "max") == true ? Integer.parseInt(getAttributeValue(currentChild, "max")) : -1;
                            int[] seq = null;
                            // if there are sequence based then only find that
                            // sequence
                            if (isAttributePresent(currentChild, "seq")) {
                                String[] seqParts = getAttributeValue(currentChild, "seq").split(",");
                                // parse the seqParts strings to seq which is int type
                                seq = new int[seqParts.length];
                                for (int a = 0; a < seqParts.length; a++) {
                                    seq[a] = Integer.parseInt(seqParts[a]);
                                }

                            }

                            // gfilter ="onlyfor|except"
                            int geosType = isAttributePresent(currentChild, "gfilter") == true ? (getAttributeValue(currentChild, "gfilter").equalsIgnoreCase("except") ? AdInfo.GEOS_TYPE_EXCEPT : AdInfo.GEOS_TYPE_ONLY) : -1;
                            // geos="india,us,uk"
                            String[] geos = isAttributePresent(currentChild, "geos") == true ? getAttributeValue(currentChild, "geos").trim().split(",") : null;

                            // fall attribute
                            String[] waterfall = new String[]{"ad"};
                            if (isAttributePresent(currentChild, "fall") == true) {
                                waterfall = getAttributeValue(currentChild, "fall").split(",");
                            }

                            int retryCount = isAttributePresent(currentChild, "r") == true ? Integer.parseInt(getAttributeValue(currentChild, "r")) : -1;


                            AdInfo info = new AdInfo(tagName, counts, seq, max, geosType, geos, waterfall);
                            if (retryCount != -1) {
                                info.setRetryCount(retryCount);
                            }
                            parsedVec.add(info);
                        }

                    }

                    adInfo.removeAllElements();
                    // now fill the data in ads info
                    for (int i = 0; i < parsedVec.size(); i++) {
                        adInfo.add(parsedVec.elementAt(i));
                        Log.v(AdsAI.DEBUG_TAG, "downloading and parsing done: " + parsedVec.elementAt(i).toString());
                    }

                    // now generate the waterfall based on these information
                    parseWaterfall();

                    // reset the AI which are impled with waterfall. to follow
                    // the new sequence to downloaded info
                    adsAI.getCurrentSequence().removeAllElements();


                    Log.v(AdsAI.DEBUG_TAG, "downloading and parsing done");
                    // Runs only after adInfo and the sequence have been rebuilt, so the reload
                    // sees the new waterfall.
                    AppOnAds.instance.reloadMopubAd("at first time after downloadin info");
                }

            }

        } catch (Exception e) {
        }
    }

    /**
     * this used for finding attribute value in node
     *
     * @param node node which is used
     * @param name name of attribute
     * @return value of the attribute, or null if not present
     */
    public String getAttributeValue(Node node, String name) {

        ArrayList<Attribute> attrbutes = XmlUtil.getAttributes(node);
        for (int i = 0; i < attrbutes.size(); i++) {
            if (attrbutes.get(i).getName().equalsIgnoreCase(name)) {
                return attrbutes.get(i).getValue();
            }
        }
        return null;
    }

    /**
     * this is used for finding that the attribute is present in node or not
     *
     * @return returns true if present else false
     */
    public boolean isAttributePresent(Node node, String name) {
        ArrayList<Attribute> attrbutes = XmlUtil.getAttributes(node);
        for (int i = 0; i < attrbutes.size(); i++) {
            if (attrbutes.get(i).getName().equalsIgnoreCase(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * This will look into array and return the first node whose attribute
     * attr has the value valueToFind
     * <attribute name=value>
     */
    public Node getNodeByAttributes(Node[] allMed, String valueToFind, String attr) {
        for (int i = 0; i < allMed.length; i++) {
            ArrayList<Attribute> attributes = XmlUtil.getAttributes(allMed[i]);
            for (int j = 0; j < attributes.size(); j++) {

                // Names and values are compared ignoring case, and the first node in document
                // order wins.
                if (attributes.get(j).getName().equalsIgnoreCase(attr) && attributes.get(j).getValue().equalsIgnoreCase(valueToFind)) {
                    return allMed[i];
                }
            }
        }

        // didnot find this type
        return null;

    }


    public boolean isDataDownloaded() {
        return isDataDownloaded;
    }

    /**
     * find AdInfo from given add network name
     *
     * @param adNetworkName firstappon, secondappon etc
     */
    public AdInfo findAdInfo(String adNetworkName) {
        for (int i = 0; i < adInfo.size(); i++) {
            // Names come from tag names and are compared trimmed and ignoring case; with duplicate
            // tags the first entry is returned.
            if (adInfo.get(i).getName().trim().equalsIgnoreCase(adNetworkName.trim())) {
                return adInfo.get(i);
            }
        }
        return null;
    }


    /**
     * get the size of downloaded sequence
     */
    public int getDownloadedSequenceSize() {
        return downloadedSequence.size();
    }

    /**
     * get the downloaded sequence
     */
    public Vector<String> getDownloadedSequence() {
        // This has side effects: it removes entries that reached their max before returning the
        // live vector, not a copy.
        filterAdsByLimit();
        return downloadedSequence;
    }

    public void setRetryInfo(AppOnFullScreenAbstractAd adBase) {
        AdInfo adInfo = findAdInfo(adBase.getName());
        // -1 means the entry had no "r" attribute, so the ad keeps whatever retry count it already
        // has.
        if (adInfo != null && adInfo.getRetryCount() != -1) {
            adBase.setRetryCount(adInfo.getRetryCount());
        }
    }

    /**
     * limit is help So that particular ad loads only the times which is written
     * in server. like if ad limit is 4 then it will only load four times
     * <p/>
     * check the limit and delete that ad network once it completes its limit.
     */
    public void filterAdsByLimit() {
        // Every occurrence of a name shares one AdInfo, so once its limit is reached all its slots
        // are removed.
        for (int i = 0; i < downloadedSequence.size(); i++) {

            AdInfo adInfo = findAdInfo(downloadedSequence.get(i));

            if (adInfo != null && adInfo.getMaxLimit() != -1) {
                if (adInfo.getUsedRefrencesCount() >= adInfo.getMaxLimit()) {
                    // remove this refrence
                    downloadedSequence.remove(i);
                    // as one item is removed so i need to make i-1
                    i--;
                }
            }
        }
    }

    /**
     * Only entries with a max are counted; unlimited entries keep their count unchanged.
     */
    public void increaseUsedRefrenceCount(String name) {

        AdInfo adInfo = findAdInfo(name);
        if (adInfo != null && adInfo.getMaxLimit() != -1) {
            adInfo.setUsedRefrencesCount(adInfo.getUsedRefrencesCount() + 1);

        }
    }

    /**
     * this method will arrange there adinfo according to there sequence and
     * counts
     */
    public void parseWaterfall() {
        int maxId = 0;
        tempHashtable.clear();
        downloadedSequence.removeAllElements();
        // In mix mode each entry takes count consecutive slots in document order. For example, A
        // count 2 and B count 1 give slots 0,1 = A and 2 = B, and maxId ends at 3, one past the
        // last slot; the slot loop skips that empty key.
        if (generationType == TRAFFIC_MIX) {
            maxId = 0;
            for (AdInfo info : adInfo) {
                // check if the count is grater than 0 and if there geos
                // available then it means something like us, canada etc which
                // is filter
                if (info.getCounts() > 0 && (info.getGeos() == null || (info.getGeos() != null && ((info.getGeosType() == AdInfo.GEOS_TYPE_ONLY && isItemInArray(info.getGeos(), getLocalGeoShortcode())) || (info.getGeosType() == AdInfo.GEOS_TYPE_EXCEPT && !isItemInArray(info.getGeos(), getLocalGeoShortcode())))))) {
                    // load this to sequence
                    for (int i = 0; i < info.getCounts(); i++) {
                        tempHashtable.put(maxId, info);
                        maxId++;
                    }
                }

            }
        } else {
            maxId = 0;
            for (AdInfo info : adInfo) {
                // Sequence mode uses only seq and ignores count. The geo rule is the same as in
                // mix mode, so geos without gfilter also exclude the entry here.
                if (info.getSequence() != null && info.getSequence().length > 0 && (info.getGeos() == null || (info.getGeos() != null && ((info.getGeosType() == AdInfo.GEOS_TYPE_ONLY && isItemInArray(info.getGeos(), getLocalGeoShortcode())) || (info.getGeosType() == AdInfo.GEOS_TYPE_EXCEPT && !isItemInArray(info.getGeos(), getLocalGeoShortcode())))))) {
                    // now check for sequence number
                    // i.e. sequence based
                    for (int i = 0; i < info.getSequence().length; i++) {
                        // only take the slot if it is still free
                        if (tempHashtable.get(info.getSequence()[i]) == null) {
                            tempHashtable.put(info.getSequence()[i], info);
                            // find the highest number for ads
                            maxId = Math.max(maxId, info.getSequence()[i]);
                        }
                    }
                }
            }
        }

        // parse hashtable come in sequence
        for (int i = 0; i <= maxId; i++) {
            if (tempHashtable.get(i) != null) {
                // registered ads without a limit are always added
                if (adsAI.isAdRegister(tempHashtable.get(i).getName()) && tempHashtable.get(i).getMaxLimit() == -1) {
                    // add the current waterfall in adnetworking's download
                    // queue
                    downloadedSequence.add(tempHashtable.get(i).getName());
                    tempHashtable.get(i).setUsedRefrencesCount(tempHashtable.get(i).getUsedRefrencesCount() + 1);
                } else if (adsAI.isAdRegister(tempHashtable.get(i).getName()) && tempHashtable.get(i).getUsedRefrencesCount() < tempHashtable.get(i).getMaxLimit()) {
                    downloadedSequence.add(tempHashtable.get(i).getName());
                    tempHashtable.get(i).setUsedRefrencesCount(tempHashtable.get(i).getUsedRefrencesCount() + 1);
                }


                // The counter goes back to 0 after every slot, so the max check in the else-if
                // sees 0 each time. An entry with max 0 is never added, and any positive max lets
                // every slot in. Later use is counted by increaseUsedRefrenceCount and enforced by
                // filterAdsByLimit.
                tempHashtable.get(i).setUsedRefrencesCount(0);
            }
        }
        for (int i = 0; i < downloadedSequence.size(); i++) {
            Log.v(AdsAI.DEBUG_TAG, "the final sequence is: " + downloadedSequence.get(i));
        }

        // Set even when the resulting sequence is empty.
        isDataDownloaded = true;
    }

    private boolean isItemInArray(String[] array, String item) {
        for (int i = 0; i < array.length; i++) {
            if (array[i].trim().equalsIgnoreCase(item.trim())) {
                return true;
            }
        }
        return false;
    }

    /**
     * local geoShortcode
     */
    public String getLocalGeoShortcode() {
        return localeInformation;
    }

    /**
     * this method will return true if it is present in geo filter
     *
     * @param adnetworkName name of adnetwork. like firstappon, secondappon
     */
    public boolean isFallFilltered(String adnetworkName) {
        // first check whether the adnetwork exsists in waterfall fillters or not
        for (int i = 0; i < waterFallFilters.size(); i++) {
            // if this is the network which is geo filter, and if either
            // geo condition is matched then retrun true
            if (waterFallFilters.get(i).getAdNetowrk().trim().equalsIgnoreCase(adnetworkName.trim())) {
                WaterFallFilter filter = waterFallFilters.get(i);
                // A network is filtered only when the filter has geos and the local country is
                // outside an "only" list or inside an "except" list. A filter without geos never
                // blocks.
                if (filter.getGeos() != null && ((filter.getGeosType() == WaterFallFilter.GEOS_TYPE_ONLY && !isItemInArray(filter.getGeos(), getLocalGeoShortcode())) || (filter.getGeosType() == WaterFallFilter.GEOS_TYPE_EXCEPT && isItemInArray(filter.getGeos(), getLocalGeoShortcode())))) {
                    return true;
                }

            }

        }
        // if none is matched then returns false means this can access
        return false;
    }

    /**
     * This class will work as geo filters for the fall of a given ad network,
     * either only for the listed geos or except the listed geos
     */
    private class WaterFallFilter {
        private static final int GEOS_TYPE_ONLY = 0;
        private static final int GEOS_TYPE_EXCEPT = 1;
        String adNetowrk;
        // geos can be only or except
        private int geosType = GEOS_TYPE_ONLY;

        // geos
        String[] geos = null;

        public String getAdNetowrk() {
            return adNetowrk;
        }

        public void setAdNetowrk(String adNetowrk) {
            this.adNetowrk = adNetowrk;
        }

        public int getGeosType() {
            return geosType;
        }

        public void setGeosType(int geosType) {
            this.geosType = geosType;
        }

        public String[] getGeos() {
            return geos;
        }

        public void setGeos(String[] geos) {
            this.geos = geos;
        }
    }

    class AdInfo {

        private static final int GEOS_TYPE_ONLY = 0;
        private static final int GEOS_TYPE_EXCEPT = 1;
        String name;
        int counts;
        int[] sequence;

        int maxLimit;

        // geos can be only or except
        private int geosType;

        // geos
        String[] geos;

        // waterfall
        String[] waterfall;

        /**
         * limit is used so that particular ad loads only the times which is
         * written in server. like if ad limit is 4 then it will only load four
         * times
         */
        private int usedRefrencesCount = 0;

        private int retryCount = -1;

        public AdInfo(String name, int counts, int[] sequence, int maxLimit, int geosType, String[] geos, String[] waterfall) {
            this.name = name;
            this.counts = counts;
            this.sequence = sequence;
            this.maxLimit = maxLimit;
            this.geosType = geosType;
            this.geos = geos;
            this.waterfall = waterfall;
        }

        @Override
        public String toString() {
            return name + " count: " + counts + " max: " + maxLimit + " geoType: " + geosType + " Geo: " + getReadableInfo(geos) + " fall: " + getReadableInfo(waterfall);
        }

        /**
         * Items are joined without separators, and null or empty input yields null, which toString
         * prints as "null".
         */
        private String getReadableInfo(String[] readableinfo) {
            String readableInfo1 = "";
            if (readableinfo != null) {
                for (int i = 0; i < readableinfo.length; i++) {
                    readableInfo1 += readableinfo[i];
                }
            }
            if (readableInfo1.length() == 0) {
                readableInfo1 = null;
            }
            return readableInfo1;
        }

        public void setRetryCount(int retryCount) {
            this.retryCount = retryCount;
        }

        public int getRetryCount() {
            return retryCount;
        }

        public String[] getWaterfall() {
            return waterfall;
        }

        public int getUsedRefrencesCount() {
            return usedRefrencesCount;
        }

        public void setUsedRefrencesCount(int usedRefrencesCount) {
            this.usedRefrencesCount = usedRefrencesCount;
        }

        public String getName() {
            return name;
        }

        public int getCounts() {
            return counts;
        }

        public int[] getSequence() {
            return sequence;
        }

        public int getMaxLimit() {
            return maxLimit;
        }

        public int getGeosType() {
            return geosType;
        }

        public String[] getGeos() {
            return geos;
        }

    }
}
