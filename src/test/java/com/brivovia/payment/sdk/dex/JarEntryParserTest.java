/*
 * Checks JarEntryParser against entry XML written to temporary files. Parsing reads the root's
 * version and minFreeSpace. It keeps each dispatcher under its name, in document order, with its
 * jar and class, and maps every nested command to that dispatcher's name. Malformed documents must
 * fail with XmlPullParserException.
 */
package com.brivovia.payment.sdk.dex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import com.brivovia.payment.face.Commands;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xmlpull.v1.XmlPullParserException;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class JarEntryParserTest {

    /**
     * JUnit makes a new folder for each test and deletes it afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Returns a path, because parse reads the document from a file rather than from a string.
     */
    private String write(String xml) throws IOException {
        File file = folder.newFile();
        FileWriter out = new FileWriter(file);
        out.write(xml);
        out.close();
        return file.getPath();
    }

    @Test
    public void readsVersionSpaceDispatchersInOrderAndTheirCommands() throws Exception {
        JarEntryParser parser = new JarEntryParser();
        parser.parse(write("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"
                + "<entry version=\"3.5.0\" minFreeSpace=\"2\">\n"
                + "  <dispatcher name=\"pay\" jar=\"pay.jar\" class=\"a.PayDispatcher\">\n"
                + "    <command name=\"Pay\"/>\n"
                + "    <command name=\"GetProductList\"/>\n"
                + "  </dispatcher>\n"
                + "  <dispatcher name=\"core\" jar=\"core.jar\" class=\"a.CoreDispatcher\">\n"
                + "    <command name=\"InitSdk\"/>\n"
                + "  </dispatcher>\n"
                + "</entry>\n"));

        assertEquals("3.5.0", parser.getVersion());
        assertEquals(2, parser.getMinFreeSpace());
        // Copying the key set into a list makes the comparison order-sensitive, so "pay" must come
        // before "core" as in the XML.
        assertEquals(Arrays.asList("pay", "core"), new ArrayList<String>(parser.getDispatcherPaths().keySet()));
        JarEntryParser.DispatcherPath core = parser.getDispatcherPaths().get("core");
        assertEquals("core.jar", core.entryjar);
        assertEquals("a.CoreDispatcher", core.entryClass);
        // Two commands under pay and one under core give three entries in all.
        assertEquals(3, parser.getCommandMap().size());
        assertEquals("pay", parser.getCommandMap().get(Commands.Pay));
        assertEquals("pay", parser.getCommandMap().get(Commands.GetProductList));
        assertEquals("core", parser.getCommandMap().get(Commands.InitSdk));
        // Commands that no dispatcher lists are left out, not mapped to a default.
        assertFalse(parser.getCommandMap().containsKey(Commands.ExitSdk));
    }

    @Test
    public void rejectsUnknownOrStrayCommandsAndMissingAttributes() throws Exception {
        // Each document has one defect: a command name Commands lacks ("Refund"), a command
        // outside any dispatcher, a dispatcher without jar, and an entry without version.
        String[] bad = {
                "<entry version=\"3.4.1\" minFreeSpace=\"1\"><dispatcher name=\"d\" jar=\"d.jar\" class=\"a.D\">"
                        + "<command name=\"Refund\"/></dispatcher></entry>",
                "<entry version=\"3.4.1\" minFreeSpace=\"1\"><dispatcher name=\"d\" jar=\"d.jar\" class=\"a.D\"/>"
                        + "<command name=\"Pay\"/></entry>",
                "<entry version=\"3.4.1\" minFreeSpace=\"1\"><dispatcher name=\"d\" class=\"a.D\"/></entry>",
                "<entry minFreeSpace=\"1\"/>",
        };
        for (String xml : bad) {
            try {
                new JarEntryParser().parse(write(xml));
                // fail throws an AssertionError, which the catch below does not take, so a
                // document that parses makes the test fail.
                fail("accepted " + xml);
            } catch (XmlPullParserException expected) {
            }
        }
    }
}
