package com.brivovia.payment.sdk.dex;

import android.util.Xml;

import com.brivovia.payment.face.Commands;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * Reads entry.xml, which lists the dispatchers DexLoader loads and the commands each serves:
 *
 * <pre>
 * &lt;entry version="3.4.1" minFreeSpace="1"&gt;
 *     &lt;dispatcher name="billing" jar="billing.jar" class="some.pkg.BillingDispatcher"&gt;
 *         &lt;command name="Pay"/&gt;
 *     &lt;/dispatcher&gt;
 * &lt;/entry&gt;
 * </pre>
 *
 * minFreeSpace is in MB; jar is a file name under assets/jars; command names are Commands constants.
 * Dispatchers keep their order in the file.
 */
public class JarEntryParser {

    /**
     * Where one dispatcher lives: its jar file and its entry class.
     */
    static class DispatcherPath {
        final String entryjar;
        final String entryClass;

        DispatcherPath(String entryjar, String entryClass) {
            this.entryjar = entryjar;
            this.entryClass = entryClass;
        }
    }

    private String version;
    private int minFreeSpace;
    private final HashMap<Commands, String> commandMap = new HashMap<Commands, String>();
    private final LinkedHashMap<String, DispatcherPath> dispatcherPaths = new LinkedHashMap<String, DispatcherPath>();

    /**
     * Parses the file at filePath; a missing attribute, an unknown command or a command outside a
     * dispatcher is an XmlPullParserException.
     */
    public void parse(String filePath) throws IOException, XmlPullParserException {
        InputStream in = new FileInputStream(filePath);
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, null);
            String dispatcher = null;
            for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
                if (type == XmlPullParser.END_TAG && "dispatcher".equals(parser.getName())) {
                    dispatcher = null;
                }
                if (type != XmlPullParser.START_TAG) {
                    continue;
                }
                String tag = parser.getName();
                if ("entry".equals(tag)) {
                    version = attribute(parser, "version");
                    try {
                        minFreeSpace = Integer.parseInt(attribute(parser, "minFreeSpace").trim());
                    } catch (NumberFormatException e) {
                        throw new XmlPullParserException("minFreeSpace is not a number", parser, e);
                    }
                } else if ("dispatcher".equals(tag)) {
                    dispatcher = attribute(parser, "name");
                    dispatcherPaths.put(dispatcher, new DispatcherPath(attribute(parser, "jar"), attribute(parser, "class")));
                } else if ("command".equals(tag)) {
                    if (dispatcher == null) {
                        throw new XmlPullParserException("command outside a dispatcher", parser, null);
                    }
                    String name = attribute(parser, "name");
                    try {
                        commandMap.put(Commands.valueOf(name), dispatcher);
                    } catch (IllegalArgumentException e) {
                        throw new XmlPullParserException("unknown command " + name, parser, e);
                    }
                }
            }
            if (version == null) {
                throw new XmlPullParserException("no entry element in " + filePath);
            }
        } finally {
            in.close();
        }
    }

    private static String attribute(XmlPullParser parser, String name) throws XmlPullParserException {
        String value = parser.getAttributeValue(null, name);
        if (value == null) {
            throw new XmlPullParserException("<" + parser.getName() + "> has no " + name, parser, null);
        }
        return value;
    }

    public String getVersion() {
        return version;
    }

    public int getMinFreeSpace() {
        return minFreeSpace;
    }

    /**
     * Command to the name of the dispatcher that serves it.
     */
    public HashMap<Commands, String> getCommandMap() {
        return commandMap;
    }

    /**
     * Dispatcher name to its jar and entry class, in file order.
     */
    public LinkedHashMap<String, DispatcherPath> getDispatcherPaths() {
        return dispatcherPaths;
    }
}
