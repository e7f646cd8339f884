/*
 * Copies the plugin jars and entry.xml from the assets' jars/ folder into app storage, then loads
 * each jar with chained DexClassLoaders. loadDispatchers drives the process: prepareResources
 * decides from the presence and version of the copied entry.xml whether to re-extract, the parse
 * maps each command to a named dispatcher, and each dispatcher comes from its entry class's static
 * getInstance. Every dispatcher is then registered with SdkListener and the full command map.
 * getDispatcher returns null until that succeeds, and a failure wipes the extracted files and
 * retries once. SharedVars.context must be set for init to succeed.
 */
package com.brivovia.payment.sdk.dex;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Log;

import com.brivovia.payment.face.Commands;
import com.brivovia.payment.face.IDispatcher;
import com.brivovia.payment.sdk.SdkListener;
import com.brivovia.payment.sdk.SharedVars;
import com.brivovia.payment.sdk.common.CommonConst;
import com.brivovia.payment.sdk.setting.SdkPreference;
import com.brivovia.payment.sdk.utils.CommonUtil;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.xmlpull.v1.XmlPullParserException;

/**
 * sdk插件入口类加载器
 */

public class DexLoader {
    private static final String TAG = "DexLoader";

    /**
     * 配置文件名称
     */
    private static final String ENTRY_XML_NAME = "entry.xml";

    /**
     * 配置文件最低版本
     */
    private static final String SDK_VERSION = "3.4.1";

    /**
     * 单例模式
     */
    private static DexLoader instance = null;

    private Context context = null;

    /**
     * 内存操作---release xml code or jar  ,default 1M
     */
    private static final int MIN_FREE_SPACE_MB = 1;


    //动态目录
    private static final String SDK_DIR_NAME = "ucgamesdk";
    private static final String UI_DIR_NAME = "ui";
    private static final String JARS_DIR_NAME = "jars";
    private static final String ODEX_DIR_NAME = "odex";

    /**
     * odex 文件目录
     */
    private String odexPath;
    /**
     * jar 文件目录
     */
    private String jarPath;
    /**
     * entry.xml 文件目录
     */
    private String entryXmlPath;

    /**
     * 释放资源目录
     */
    private String assetDir;
    /**
     * assets中的资源
     */
    private AssetManager assets;

    /**
     * Three lookups filled from entry.xml and loading: command to dispatcher name, name to jar and
     * class (kept in file order so loaders chain predictably), and name to loaded instance.
     */
    private HashMap<Commands, String> commandJarMap = null;
    private LinkedHashMap<String, JarEntryParser.DispatcherPath> dispatcherPaths = null;
    private HashMap<String, IDispatcher> dispatchers = null;

    /**
     * Command-Instance mapping table
     */
    private HashMap<Commands, IDispatcher> commandDispatchers = null;

    /**
     * retry count use when jar reload is needed
     */
    private int retryCount = 0;

    /**
     * Only the fallback until parseEntryXml replaces it with the value from entry.xml.
     */
    private int minFreeSpace = MIN_FREE_SPACE_MB * 2; // default 2m



    // dispatchers loaded successfully ?
    private boolean loaded = false;

    /**
     * 私有化构造函数
     */
    private DexLoader() {
        // If SharedVars.context is still null here, init fails and loadDispatchers calls it again
        // later.
        init();
    }

    /**
     * 获取dex加载对象，单例
     *
     * @return the loader
     */

    public synchronized static DexLoader getInstance2() {

        // Synchronized so threads calling before and after initSDK share one loader.
        if (instance == null) {
            instance = new DexLoader();
        }
        return instance;
    }

    /**
     * 删除失败资源文件夹内容
     *
     * @param reloadFlag 未使用
     */
    private void resetResources(boolean reloadFlag) {

        // Clearing the stored directory makes updateJarPath fall back to cacheDir/jars. Only plain
        // files are deleted, so the odex subfolder inside cacheDir/jars survives the first loop
        // and is emptied by the second.
        Log.d("clearRexData", "资源需要重置");

        SdkPreference.setResourceDir("");

        //重新设置资源目录
        updateJarPath();
        updateXmlPath();

        File dir = new File(jarPath);
        if (dir.exists()) {
            for (File file : dir.listFiles()) {
                if (file.isFile()) {
                    //删除文件
                    file.delete();
                }
            }
        } else {
            dir.mkdirs();
        }

        dir = new File(odexPath);
        if (dir.exists()) {
            for (File file : dir.listFiles()) {
                if (file.isFile()) {
                    //删除文件
                    file.delete();
                }
            }
        } else {
            dir.mkdirs();
        }
    }

    /**
     * 判断内存空间是否足够，release xml or code.
     *
     * @return true or false
     */
    private boolean hasFreeSpace(int sizeMb) {
        // Strictly greater: with sizeMb 2 and exactly 2.0 MB free, this returns false.
        if (getAvailableSpaceMb() > sizeMb) {
            return true;
        }
        return false;
    }

    /**
     * 设置更新JarPath
     */
    private void updateJarPath() {

        // A non-empty stored directory gives filesDir/ucgamesdk/ui/<dir>/jars; an empty one gives
        // cacheDir/jars.
        String localh5path = SdkPreference.getResourceDir();


        if (TextUtils.isEmpty(localh5path)) {
            jarPath = context.getCacheDir().getAbsolutePath() + File.separator
                    + JARS_DIR_NAME;
            Log.d("setJarPath", "使用cache目录jar->" + jarPath);
        } else {
            jarPath = context.getFilesDir().getAbsolutePath()
                    + File.separator + SDK_DIR_NAME + File.separator
                    + UI_DIR_NAME + File.separator + localh5path
                    + File.separator + JARS_DIR_NAME;
            Log.d("setJarPath", "使用资源目录jar->" + jarPath);
        }
    }

    /**
     * 解析entry.xml配置文件
     *
     * @throws org.xmlpull.v1.XmlPullParserException
     * @throws IOException
     */
    private boolean parseEntryXml() throws IOException, XmlPullParserException {

        // Only ever returns true; parse failures leave as exceptions that loadDispatchers turns
        // into a retry.
        JarEntryParser parser = new JarEntryParser();
        parser.parse(entryXmlPath);

        commandJarMap = parser.getCommandMap();
        dispatcherPaths = parser.getDispatcherPaths();
        minFreeSpace = parser.getMinFreeSpace();
        return true;
    }

    /**
     * lib存储对应内存大小
     *
     * @return lib存储对应内存大小
     */
    private double getAvailableSpaceMb() {
        // Measures the filesystem of filesDir through SharedVars.context, even when the jars are
        // written to the cache directory.
        String path = SharedVars.context.getFilesDir().getPath();
        StatFs statFs = new StatFs(path);

        // With 4096-byte blocks and 512 available blocks, 2,097,152 bytes gives 2.0 MB.
        long blockSize = statFs.getBlockSize();
        long blockCount = statFs.getAvailableBlocks();

        // return in m
        return (blockCount * blockSize) / (1024.0 * 1024.0);
    }

    /**
     * 判断资源是否需要重置
     *
     * @return true or false
     */
    private boolean needsResourceReset() {

        boolean resetRes = false;

        //entry.xml 文件不存在
        File file = new File(entryXmlPath);
        // A missing file always forces a reset; the branches below only choose which message to
        // log.
        if (!file.exists()) {
            resetRes = true;
        }

        //如果文件不存在 需要重置
        if (resetRes) {
            if (TextUtils.isEmpty(SdkPreference.getResourceDir())) {
                Log.d("needResetUI", "没有进行过资源释放");
            } else {
                Log.e("needResetUI", "已释放的H5资源文件中缺少entry.xml文件");
            }

        } else {
            try {
                JarEntryParser parser = new JarEntryParser();
                // A reset is forced when the file's version compares below SDK_VERSION; if the
                // file cannot be read or parsed, this check only logs and keeps the file, which
                // parseEntryXml then reads again.
                parser.parse(entryXmlPath);
                //比较 读取XML配置文件版本号
                if (CommonUtil.compareVersion(parser.getVersion(), SDK_VERSION) >= 0) {

                } else {
                    resetRes = true;
                }

            } catch (XmlPullParserException e) {

                Log.w("needResetUI", "XML解析错误");
            } catch (IOException e) {

                Log.w("needResetUI", "XML读取错误");
            }
        }
        return resetRes;
    }

    /**
     * Closes a copy's streams, also after a failed copy; a second close does nothing.
     */
    private static void close(InputStream in, FileOutputStream os) {
        try {
            if (in != null) in.close();
            if (os != null) os.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * UNPACK UTILITY TO RELEASE entry.xml !!!
     *
     * @return true or false
     */
    private boolean extractEntryXml() {
        // Starts as true, so only an exception or too little space reports failure.
        boolean released = true;
        Log.d("releaseXml", "==releaseXML==");

        // Uses the fixed 1 MB because minFreeSpace is only known after entry.xml has been parsed.
        if (hasFreeSpace(MIN_FREE_SPACE_MB)) {
            byte[] buf = new byte[1024];
            InputStream in = null;
            FileOutputStream os = null;
            // assetDir is "jars/", so the copy source is the asset jars/entry.xml.
            try {
                // from assets
                in = assets.open(assetDir + ENTRY_XML_NAME);
                // to target
                File file = new File(entryXmlPath);
                // createNewFile does not fail for an existing file, and FileOutputStream truncates
                // it, so an old copy is overwritten.
                file.createNewFile();
                os = new FileOutputStream(file);

                int len;

                // 文件写
                while ((len = in.read(buf)) > 0) {

                    // read returns -1 at end of stream, so the loop ends there.
                    os.write(buf, 0, len);
                }
                in.close();
                os.close();
            } catch (IOException e) {
                released = false;
                Log.e("releaseXml", "读取entry.xml配置文件失败");
            } catch (RuntimeException e) {
                e.printStackTrace();
                released = false;
            } finally {
                close(in, os);
            }
        } else {
            Log.w("releaseXml", "内存不足，释放xml配置文件失败");
            released = false;
        }

        return released;
    }

    /**
     * 设置更新xmlPath
     */
    private void updateXmlPath() {
        // Derived from jarPath, so updateJarPath must run first, as loadDispatchers and
        // resetResources ensure.
        entryXmlPath = jarPath + File.separator + ENTRY_XML_NAME;
    }

    /**
     * 准备资源，准备好创建Dispatcher所需资源
     *
     * @return true or false ,资源准备失败
     * @throws IOException
     * @throws XmlPullParserException
     */
    private boolean prepareResources() throws IOException, XmlPullParserException {
        boolean res = false;

        // Refreshes the path because loadDispatchers may have changed jarPath just before.
        updateXmlPath();

        if (needsResourceReset()) {

            resetResources(false);
            // The order matters: parsing must follow the copy of entry.xml, and extractJars needs
            // dispatcherPaths and minFreeSpace from that parse.
            if (extractEntryXml() && parseEntryXml() && extractJars()) {
                res = true;
            }
        } else {
            // On the reuse path only entry.xml is parsed, and the copied jars are used as they
            // are.
            if (parseEntryXml()) {
                res = true;
            }
        }

        return res;

    }

    /**
     * release jar files
     * jar文件释放
     * @return true or false
     */
    private boolean extractJars() {
        Log.d("releaseJar", "==releaseJar==");
        boolean released = true;

        // One space check covers all jars, using the minimum from entry.xml.
        if (hasFreeSpace(minFreeSpace)) {
            Set<String> set = dispatcherPaths.keySet();
            for (String key : set) {
                JarEntryParser.DispatcherPath path = dispatcherPaths.get(key);
                String entryjar = path.entryjar;

                byte[] buf = new byte[1024];
                InputStream in = null;
                FileOutputStream os = null;

                try {

                    // Each jar is copied from jars/<name> in the assets into jarPath under the
                    // same file name.
                    String abspath = assetDir + entryjar;

                    in = assets.open(abspath);
                    File file = new File(jarPath + File.separator + entryjar);
                    file.createNewFile();
                    os = new FileOutputStream(file);

                    int len;

                    // 文件写
                    while ((len = in.read(buf)) > 0) {

                        os.write(buf, 0, len);
                    }

                    in.close();
                    os.close();

                } catch (IOException e) {
                    // The break stops at the first failed jar; jars copied before it stay on disk
                    // until the next reset.
                    Log.e("releaseJar", "找不到对应的Jar包,释放失败");
                    released = false;
                    break;
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    released = false;
                    break;
                } finally {
                    close(in, os);
                }
            }
        } else {
            Log.w("releaseJar", String.format("内存不足%dm，释放jar失败", minFreeSpace));
            released = false;
        }

        return released;
    }

    /**
     * 重新加载dispatchers
     *
     */
    private Map<Commands, IDispatcher> retryCreate() {
        // Drops the loaded maps and wipes the extracted files, so the next attempt extracts
        // everything again.
        if (null != dispatchers) {
            dispatchers.clear();
            dispatchers = null;
        }

        if (null != commandDispatchers) {
            commandDispatchers.clear();
            commandDispatchers = null;
        }

        //reset resources first
        resetResources(false);

        // retryCount is reset only in init, which runs again only while the context is null, so a
        // process normally gets one retry in total. A failing nested attempt comes back here with
        // the count at 1 and returns null.
        if (retryCount < 1) {
            retryCount++;
            return this.loadDispatchers();
        }
        //如果重试次数已达，不在进行重载
        Log.e("reCreate", String.format("达到最大动态加载重试次数：%s,异常停止", 1));

        return null;

    }

    /**
     * 获取Dispatcher，使用前请确保dexloader已经正确初始化，否则返回null
     *
     * @param command 接口名称
     * @return 接口业务命令调度实例
     */
    public IDispatcher getDispatcher(Commands command) {

        // loaded is false during a load and after a failure, so callers get null rather than a
        // partial map.
        if (loaded) {

            if (commandDispatchers != null && commandDispatchers.containsKey(command)) {
                //返回接口实例
                return commandDispatchers.get(command);
            }

        }
        return null;
    }

    /**
     * 获取Dispatcher 功能代码
     *
     * @param name 接口功能代码名称
     * @return 接口业务命令调度实例
     */
    public IDispatcher getDispatcherByName(String name) {
        if (loaded) {
            // The name is checked against dispatcherPaths but read from dispatchers, so a listed
            // name whose instance was not created yields null.
            if (dispatcherPaths != null && dispatcherPaths.containsKey(name)) {
                return dispatchers.get(name);
            }
        }
        return null;
    }

    /**
     * 加载器初始化
     *
     * @return true or false
     */
    public boolean init() {

        // Sets up the asset source and the odex folder cacheDir/jars/odex, which the class loaders
        // need as their optimized-output directory.
        boolean success = false;

        if (SharedVars.context != null) {

            context = SharedVars.context.getApplicationContext();
            assets = context.getAssets();
            odexPath = context.getCacheDir() + File.separator + JARS_DIR_NAME + File.separator + ODEX_DIR_NAME;

            //目录创建
            File dir = new File(odexPath);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            assetDir = JARS_DIR_NAME + File.separator;

            retryCount = 0; //reset retry flag

            success = true;
        }
        return success;
    }

    /**
     * 加载dispatchers
     *
     * @return Dispatcher集合
     */
    public synchronized Map<Commands, IDispatcher> loadDispatchers() {
        // Synchronized, so a second caller waits for the first load and then takes the cached map
        // from the check below.
        Log.d("creator", "==creator==");

        Map<Commands, IDispatcher> rst = null;

        DexClassLoader dexClassLoader = null;

        // A loader created before SharedVars.context was set gets another chance to initialize
        // here.
        if (context != null || init()) {


            // dispatchers loaded
            if (loaded && commandDispatchers != null) {

                Log.d("creator", "jar包已经加载成功");
                return commandDispatchers;
            }

            // A fresh map on each attempt, so a failed run leaves nothing stale behind.
            commandDispatchers = new HashMap<Commands, IDispatcher>();

            updateJarPath();
            try {

                // When prepareResources returns false, rst stays null and is returned at once,
                // without the retry that exceptions trigger.
                if (prepareResources()) {
                    //资源准备成功，开始
                    dispatchers = new HashMap<String, IDispatcher>();
                    //资源包引用
                    Set<String> keys = dispatcherPaths.keySet();

                    for (String name : keys) {
                        JarEntryParser.DispatcherPath path = dispatcherPaths.get(name);
                        //dispatcher 类全名
                        String cls = path.entryClass;
                        // 资源库名称
                        String entryjar = path.entryjar;

                        // Each jar's loader takes the previous loader as its parent, the first one
                        // the app's loader. With jars A then B, B's loader delegates to A's, which
                        // delegates to the app. The entry class needs a public static no-argument
                        // getInstance returning an IDispatcher.
                        String jarP = jarPath + File.separator + entryjar;

                        dexClassLoader = new DexClassLoader(jarP, odexPath, null, dexClassLoader == null ? context.getClassLoader() : dexClassLoader);
                        //动态加载dispatcher，反射调用静态方法
                        IDispatcher dispatcher = (IDispatcher) dexClassLoader.loadClass(cls).getMethod("getInstance").invoke(null);

                        dispatchers.put(name, dispatcher);
                    }

                    // for all the Commands defined in the command-jarPath config file
                    Set<Commands> commands = commandJarMap.keySet();
                    // Several commands may map to the same dispatcher name and so share one
                    // instance.
                    IDispatcher dispatcher4Command = null;

                    //开始构建
                    for (Commands key : commands) {

                        // 根据接口ID，查找jar功能代码
                        String name = commandJarMap.get(key);
                        // 如果dispathcer不存在
                        if (!dispatchers.containsKey(name)) {
                            throw new ClassNotFoundException();
                        }

                        // dispatcher found, then use it for the corresponding Command
                        dispatcher4Command = dispatchers.get(name);

                        // Commands whose dispatcher instance is null are left out, so
                        // getDispatcher returns null for them.
                        if (dispatcher4Command != null) {
                            commandDispatchers.put(key, dispatcher4Command);
                        }

                    }

                    // 注册所有创建的接口处理ｊａｒ包　
                    for (String name : dispatchers.keySet()) {
                        IDispatcher dispatcher = dispatchers.get(name);

                        // Registration runs only after the command map is complete, so every
                        // dispatcher receives the full map and the shared listener. The loaded
                        // flag is set only after all of them are registered.
                        dispatcher.register(context, CommonConst.CLIENT_PARAM_KEY_VE, SdkListener.getInstance(), commandDispatchers);
                    }
                    //完成
                    loaded = true;
                    //返回
                    rst = commandDispatchers;
                }

                return rst;

            } catch (ClassNotFoundException e) {
                Log.e("creator", "找不到对应jar包入口类 ");

            } catch (IllegalAccessException e) {
                Log.e("creator", "创建jar入口类实例失败");

            } catch (IOException e) {
                Log.e("creator", e.getMessage());

            } catch (XmlPullParserException e) {
                Log.e("creator", e.getMessage());

            } catch (InvocationTargetException e) {
                Log.e("creator", "入口类实例化错误,配置文件错误？");
            } catch (NoSuchMethodException e) {

                Log.e("creator", "找不到入口实例方法 getInstance() ");

            }

            // Only the listed checked exceptions reach this point; a runtime exception such as a
            // failed cast leaves the method without a retry.
            loaded = false;
            return retryCreate();
        } else {
            Log.w("creator", "DexLoader初始化失败");
        }

        return rst;


    }
}
