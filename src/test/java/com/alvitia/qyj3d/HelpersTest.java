package com.alvitia.qyj3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;

/** The helpers Unity may call. */
public class HelpersTest extends AppLaunch {

    @Test
    public void unityStringsAndJson() throws Exception {
        assertEquals("a\u0001b\u0001c", SdkUnityFunction.GenerateString("a", "b", "c"));
        assertEquals("a", SdkUnityFunction.GenerateString("a"));
        assertEquals("{\"k\":\"v\",\"n\":\"1\"}", SdkUnityFunction.EncodeJson(new ArrayList<>(List.of(
                new String[] {"k", "v"}, new String[] {"n", "1"}))));
        assertEquals("{}", SdkUnityFunction.EncodeJson(new ArrayList<>()));
        String text = "say \"hi\"\\\n";
        JSONObject json = new JSONObject(SdkUnityFunction.EncodeJson(new ArrayList<>(List.<String[]>of(new String[] {text, text}))));
        assertEquals(text, json.getString(text));
    }

    @Test
    public void publicToolReadsMetaDataJsonAndTheAppName() throws Exception {
        assertEquals(55, PublicTool.GetIntInAppMetaData(activity, "PACKAGE_ID", 1));
        assertEquals(7, PublicTool.GetIntInAppMetaData(activity, "MISSING", 7));
        assertEquals("none", PublicTool.GetStringInAppMetaData(activity, "MISSING", "none"));
        assertTrue(PublicTool.GetBoolInAppMetaData(activity, "MISSING", true));
        JSONObject json = new JSONObject("{\"a\":1}");
        assertEquals("1", PublicTool.GetJsonValue(json, "a"));
        assertEquals("", PublicTool.GetJsonValue(json, "b"));
        assertEquals("x", PublicTool.GetJsonValue(json, "b", "x"));
        assertEquals("Game", PublicTool.getAppName(activity, "default"));
    }

    @Test
    public void md5IsLowercaseHexOrNullForNothing() throws Exception {
        byte[] abc = "abc".getBytes(StandardCharsets.UTF_8);
        assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5Util.getBytesMD5String(abc));
        assertNull(MD5Util.getBytesMD5String(new byte[0]));
        File file = File.createTempFile("md5", ".bin");
        Files.write(file.toPath(), abc);
        assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5Util.getFileMD5String(file));
        assertTrue(file.delete());
        assertNull(MD5Util.getFileMD5String(file));
    }
}
