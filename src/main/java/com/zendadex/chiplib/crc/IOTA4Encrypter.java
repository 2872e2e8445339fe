/*
 * Turns a GBit carrying a device id and an Android Location into one hex string. encrypt gathers
 * the id, coordinates, formatted timestamp and a TLV list (speed, plus X, Y and Z for
 * accelerometer bits) into a JSONObject. encode then builds a Tree of string nodes in which only
 * leaves hold output text, and patches the data length once the data subtree is complete. It then
 * concatenates every leaf from left to right. Labels such as "device" or "data" only group nodes
 * and never reach the output.
 */
package com.zendadex.chiplib.crc;

import android.location.Location;

import com.zendadex.chiplib.crc.log.PelteRiaLogger;
import com.zendadex.chiplib.crc.utils.DateUtil;
import com.zendadex.chiplib.crc.utils.LatLngConverter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IOTA4Encrypter implements Encrypter<GBit> {

    private static PelteRiaLogger pelteRiaLogger = Utils.getLogger(IOTA4Encrypter.class.getSimpleName());

    @Override
    public String encrypt(GBit obj) {
        pelteRiaLogger.debug("encrypt: obj: " + obj.toString());

        try {
            // A missing or wrongly typed "device-id" or "location" entry throws here or at
            // getLatitude, and the catch below turns any such failure into a null return.
            String deviceId = (String) obj.getParams().get("device-id");
            Location location = (Location) obj.getParams().get("location");
            String alert = obj.params.getValue("alert");
            // Coordinates travel through the JSON as strings and are parsed back to double inside
            // encode.
            String lat = String.valueOf(location.getLatitude());
            String lng = String.valueOf(location.getLongitude());

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("deviceId", deviceId);
            jsonObject.put("latitude", lat);
            jsonObject.put("longitude", lng);
            // This pattern must match the input format that encode passes to convertDateFormat2,
            // or every date field fails to parse.
            jsonObject.put("timestamp", DateUtil.dateToStringUTC(obj.getTimeStamp(), "yyyy-MM-dd HH:mm:ss"));

            JSONArray tlvArray = getArray(obj);
            jsonObject.put("tlvs", tlvArray);

            String encodedString = encode(jsonObject);
            return encodedString;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * The list always starts with a speed entry, so it is never empty. Accelerometer bits append
     * X, Y and Z in that order, giving four entries.
     */
    private static JSONArray getArray(GBit gBit) throws JSONException {
        Location location = (Location) gBit.getParams().get("location");
        // getSpeed is in metres per second; multiplying by 3.6 gives km/h, truncated by intValue,
        // so 10 m/s becomes 36.0 and then "36".
        String speed = String.valueOf(((Double) (location.getSpeed() * 3.6)).intValue());
        JSONObject speedObject = new JSONObject();
        speedObject.put("type", "0001");
        speedObject.put("value", speed);

        JSONArray tlvAry = new JSONArray();
        tlvAry.put(speedObject);

        // The comparison ignores case, so "accelerometer" also matches; any other type, such as
        // GPS, gets only the speed entry.
        if (gBit.getType().equalsIgnoreCase(GBit.GBitType.ACCELEROMETER.name())) {
            JSONObject tlv4 = new JSONObject();
            tlv4.put("type", "0004");
            tlv4.put("value", gBit.params.getValue("X"));

            JSONObject tlv5 = new JSONObject();
            tlv5.put("type", "0005");
            tlv5.put("value", gBit.params.getValue("Y"));

            JSONObject tlv6 = new JSONObject();
            tlv6.put("type", "0006");
            tlv6.put("value", gBit.params.getValue("Z"));

            tlvAry.put(tlv4);
            tlvAry.put(tlv5);
            tlvAry.put(tlv6);

        }
        return tlvAry;
    }

    /**
     * Requires the deviceId, latitude, longitude, timestamp and tlvs keys; getString and
     * getJSONArray throw JSONException when one is missing. Children are attached in creation
     * order, and that order is the output order: 28, id length, id hex, data length, status, six
     * date fields, lat, lng, extension, TLV count, each TLV's type, length and value, then 0000
     * and 29.
     */
    public static String encode(JSONObject packetJsonObj) throws JSONException {
        pelteRiaLogger.debug("json: " + packetJsonObj.toString());

        Tree.Node<String> rootNode = new Tree.Node<>("packet");

        Tree.Node<String> forwardNode = new Tree.Node<>("28", rootNode);

        Tree.Node<String> deviceNode = new Tree.Node<>("device", rootNode);
        String deviceId = packetJsonObj.getString("deviceId");
        int deviceIdLength = deviceId.length();
        // Gives the id's character count as hex padded to even length, so a 15-character id gives
        // "0f".
        String deviceIdLengthStr = toHex(deviceIdLength, 0);
        Tree.Node<String> deviceIdLengthNode = new Tree.Node<>(deviceIdLengthStr, deviceNode);
        String deviceIdHex = Utils.asciiToHex(deviceId);
        Tree.Node<String> deviceIdHexNode = new Tree.Node<>(deviceIdHex, deviceNode);

        Tree.Node<String> contentNode = new Tree.Node<>("content", rootNode);
        // Placeholder, replaced below by the length of the data section
        Tree.Node<String> datalenNode = new Tree.Node<>("25", contentNode);

        // Only this subtree is measured for the length field. Status, timestamp, location and TLV
        // leaves count toward it, while the length leaf beside it under content does not.
        Tree.Node<String> dataNode = new Tree.Node<>("data", contentNode);
        Tree.Node<String> statusNode = new Tree.Node<>("0200", dataNode);

        Tree.Node<String> timeStampNode = new Tree.Node<>("timestamp", dataNode);
        String timeStamp = packetJsonObj.getString("timestamp");
        // convertDateFormat2 returns null on a parse failure, and substring then throws into
        // encrypt's catch. substring(2) keeps the last two digits of a four-digit year.
        String year = convertDateFormat2(timeStamp, "yyyy-MM-dd HH:mm:ss", "yyyy");
        Tree.Node<String> yearnode = new Tree.Node<>(year.substring(2), timeStampNode);
        // Each of these patterns yields a zero-padded two-digit field, so the six date leaves
        // always add twelve characters.
        Tree.Node<String> monthnode = new Tree.Node<>(convertDateFormat2(timeStamp, "yyyy-MM-dd HH:mm:ss", "MM"), timeStampNode);
        Tree.Node<String> daynode = new Tree.Node<>(convertDateFormat2(timeStamp, "yyyy-MM-dd HH:mm:ss", "dd"), timeStampNode);
        Tree.Node<String> hournode = new Tree.Node<>(convertDateFormat2(timeStamp, "yyyy-MM-dd HH:mm:ss", "HH"), timeStampNode);
        Tree.Node<String> minNode = new Tree.Node<>(convertDateFormat2(timeStamp, "yyyy-MM-dd HH:mm:ss", "mm"), timeStampNode);
        Tree.Node<String> secNode = new Tree.Node<>(convertDateFormat2(timeStamp, "yyyy-MM-dd HH:mm:ss", "ss"), timeStampNode);

        Tree.Node<String> locationNode = new Tree.Node<>("location", dataNode);
        String lattitude = packetJsonObj.getString("latitude");
        String longitude = packetJsonObj.getString("longitude");
        LatLngConverter latLngConverter = LatLngConverter.getInstance(Double.valueOf(lattitude), Double.valueOf(longitude));
        Tree.Node<String> latNode = new Tree.Node<>(LatLngConverter.getFormttedLocationInDegree(Double.valueOf(lattitude), Double.valueOf(longitude)).first, locationNode);
        Tree.Node<String> longNode = new Tree.Node<>(LatLngConverter.getFormttedLocationInDegree(Double.valueOf(lattitude), Double.valueOf(longitude)).second, locationNode);
        // The hemisphere letters become a four-character binary string, which
        // Utils.getHexForBinaryString then converts for the extension leaf.
        String exValue = getExtensionValue(
                latLngConverter.get(LatLngConverter.LAT_DIRECTION),
                latLngConverter.get(LatLngConverter.LNG_DIRECTION));
        pelteRiaLogger.debug("extensionValue: " + exValue);
        String exHexValue = Utils.getHexForBinaryString(exValue);
        Tree.Node<String> exNode = new Tree.Node<>(exHexValue, locationNode);

        //add TLV List
        Tree.Node<String> tlvNode = new Tree.Node<>("tlv", dataNode);

        JSONArray tlvList = packetJsonObj.getJSONArray("tlvs");
        // The count gets two extra leading zeros, so one entry gives "01" and then "0001", and
        // four entries give "0004".
        String tlvListCount = toHex(tlvList.length(), 2);
        Tree.Node<String> tlvListCountNode = new Tree.Node<>(tlvListCount, tlvNode);
        // If the array is empty, this node has no children, so it becomes a leaf and its own label
        // text is emitted.
        Tree.Node<String> tlvListNode = new Tree.Node<>("tlvList", tlvNode);
        Tree.Node<String> tlv;
        for (int index = 0; index < tlvList.length(); index++) {
            JSONObject tlvJson = tlvList.getJSONObject(index);
            String tlvType = tlvJson.getString("type");
            String tlvValue = tlvJson.getString("value");
            // The "1" node only groups one entry's three leaves; because it has children, its
            // label is not emitted.
            tlv = new Tree.Node<>("1", tlvListNode);
            Tree.Node<String> tlvTypeNode = new Tree.Node<>(tlvType, tlv);
            // The value string is parsed as a double and truncated before conversion, so "36"
            // gives "24", and the length field below is 2 / 2 = 1, written "01".
            String tlvValueInHexStr = toHex(Double.valueOf(tlvValue), 0);
            // The length is in bytes, at two hex characters per byte; toHex keeps the character
            // count even for values below 0x10000.
            String tlvValueLength = toHex(tlvValueInHexStr.length() / 2, 0);
            Tree.Node<String> tlvLengthNode = new Tree.Node<>(tlvValueLength, tlv);
            Tree.Node<String> tlvValueNode = new Tree.Node<>(tlvValueInHexStr, tlv);
        }

        // The checksum field is always the constant "0000".
        Tree.Node<String> checkSum = new Tree.Node<>("0000", rootNode);

        Tree.Node<String> backWardNode = new Tree.Node<>("29", rootNode);

        // Only leaves are kept, and leaves come out left to right. This traversal lists children
        // before their parent, which does not change the leaf order.
        Tree<String> treeContent = new Tree<>(dataNode);
        LinkedList<Tree.Node<String>> nodes = treeContent.preOrder();
        String dataLengthInHexString = "";
        for (Tree.Node nodeInfo : nodes) {
            if (nodeInfo.isLeaf()) {
                dataLengthInHexString += ((String) nodeInfo.data);
            }
        }
        // The length counts hex characters, not bytes: 70 characters of data give toSpecialHex(70)
        // = "0046".
        int datalength = dataLengthInHexString.length();
        // This must run before the root traversal below; otherwise the "25" placeholder would be
        // emitted.
        datalenNode.data = String.valueOf(toSpecialHex(datalength));

        Tree<String> treeData = new Tree<>(rootNode);
        nodes = treeData.preOrder();
        String encodedStr = "";
        for (Tree.Node nodeInfo : nodes) {
            if (nodeInfo.isLeaf()) {
                pelteRiaLogger.debug("leaf: " + (String) nodeInfo.data);
                encodedStr = encodedStr + (String.valueOf(nodeInfo.data));
            }
        }

        return encodedStr;
    }

    /**
     * Builds four bits: a leading 1, then 1 for "N" or 0 for anything else, then 1 for "E" or 0
     * otherwise, then a trailing 0. N and E give "1110"; S and W give "1000".
     */
    private static String getExtensionValue(String lati, String longi) {
        String exVal = "1";
        if (lati.equalsIgnoreCase("N")) {
            exVal += "1";
        } else {
            exVal += "0";
        }
        if (longi.equalsIgnoreCase("E")) {
            exVal += "1";
        } else {
            exVal += "0";
        }
        exVal += "0";

        return exVal;
    }

    /**
     * Truncates toward zero before formatting, so 12.7 is written as "0c".
     */
    private static String toHex(Double number, int length) {
        Integer data = Double.valueOf(number * 1).intValue();
        return toHex(data, length);
    }

    /**
     * Widens a two-digit result to four digits: 70 is "46" and is returned as "0046", while 300 is
     * already "012c" and is left unchanged.
     */
    private static String toSpecialHex(Integer number) {
        String result = toHex(number, 0);
        if (result.length() == 3) {
            result = "000" + result;
        }
        if (result.length() == 2) {
            result = "00" + result;
        }
        if (result.length() == 1) {
            result = "000" + result;
        }

        return result;
    }

    /**
     * Pads Integer.toHexString to even length when it has one or three digits, then prepends
     * length extra zeros: 5 gives "05", 300 gives "012c", and toHex(2, 2) gives "0002".
     */
    private static String toHex(Integer number, int length) {
        String result = Integer.toHexString(number);
        int len = String.valueOf(result).length();
        if (len == 1 || len == 3) {
            result = "0" + result;
        }

        if (result.length() == 3) {
            result = "0" + result;
        }

        for (int i = 0; i < length; i++) {
            result = "0" + result;
        }
        return result;
    }

    /**
     * Returns null instead of throwing when parsing fails, after printing the stack trace.
     */
    public static String convertDateFormat2(String dateString, String inputFormat, String outputFormat) {

        String result = null;
        try {
            result = convertDateFormat(dateString, inputFormat, outputFormat);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Null or empty input yields an empty string. Parsing and formatting both use the default time
     * zone, so each field comes out as written in the input.
     */
    public static String convertDateFormat(String dateString, String inputFormat, String outputFormat) throws ParseException {
        String result = "";

        if (dateString != null && !dateString.equals("")) {
            SimpleDateFormat inputDateFormat = new SimpleDateFormat(inputFormat, Locale.getDefault());
            Date date = inputDateFormat.parse(dateString);

            SimpleDateFormat outputDateFormat = new SimpleDateFormat(outputFormat, Locale.getDefault());
            result = outputDateFormat.format(date);

        }

        return result;
    }

    /**
     * Minimal n-ary tree used to order the encoded fields; a Node built with a parent attaches
     * itself to that parent.
     */
    public static class Tree<T> {
        private Node<T> root;

        public Tree(Node<T> rootNode) {
            root = rootNode;
        }

        public LinkedList<Node<T>> preOrder() {
            return preOrderInternal(root);
        }

        /**
         * Appends each child's list in child order and then the node itself, so every node follows
         * all of its descendants.
         */
        private LinkedList<Node<T>> preOrderInternal(Node<T> node) {
            LinkedList<Node<T>> result = new LinkedList<Node<T>>();
            for (Node<T> child : node.children) {
                result.addAll(preOrderInternal(child));
            }
            result.add(node);
            return result;
        }

        public static class Node<T> {

            private T data;
            public Node<T> parent;
            private List<Node<T>> children;

            public boolean isLeaf() {
                return this.children.isEmpty();
            }

            public Node(T value) {
                this.data = value;
                this.children = new LinkedList<Node<T>>();
            }

            /**
             * Appends this node to the parent's children, so sibling order is construction order;
             * a null parent throws NullPointerException.
             */
            public Node(T value, Node<T> parentNode) {
                this(value);
                this.parent = parentNode;
                this.parent.children.add(this);
            }

        }
    }
}
