/*
 * Builds app file paths and deletes single files. getTempFile returns a timestamped .jpg path
 * under the cache's up-images folder and creates that folder first. The two deleteFile overloads
 * remove a path or File only when it exists and is a regular file, log the outcome, and return
 * false for missing entries, directories or a failed delete.
 */
package com.hk.meltavo.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 文件处理
 * 
 */
public class FileUtil {
	/**
	 * 应用相关文件的基本路径
	 */
	public static final String PATH = Environment.getExternalStorageDirectory() + "/JJTong/";

	/**
	 * 获取临时文件
	 * 
	 * @param context
	 *            用于获取缓存目录
	 * @return 缓存目录下 up-images 中的临时图片文件
	 */
	public static File getTempFile(String name, Context context) {
		// The name becomes name_ followed by DateUtil's current time and .jpg. Only the path is
		// made here and no file is created, so two calls with the same name and time give the same
		// path.
		File file = new File(context.getCacheDir(), "/up-images/" + name + "_"
				+ DateUtil.getCurrentTime() + ".jpg");
		// mkdirs creates every missing parent folder so that a later write into the returned file
		// has a directory to land in; its result is not checked.
		if (!file.getParentFile().exists()) {
			file.getParentFile().mkdirs();
		}
		return file;
	}

	/**
	 * 删除单个文件
	 * 
	 * @param fileName
	 *            要删除的文件的文件名
	 * @return 单个文件删除成功返回true，否则返回false
	 */
	public static boolean deleteFile(String fileName) {
		File file = new File(fileName);
		// 如果文件路径所对应的文件存在，并且是一个文件，则直接删除
		if (file.exists() && file.isFile()) {
			if (file.delete()) {
				LogUtil.i("删除单个文件" + fileName + "成功！");
				return true;
			} else {
				LogUtil.i("删除单个文件" + fileName + "失败！");
				return false;
			}
		} else {
			// A directory also reaches this branch, because isFile is false for it, and it is
			// logged as not existing.
			LogUtil.i("删除单个文件失败：" + fileName + "不存在！");
			return false;
		}
	}

	/**
	 * 删除单个文件
	 * 
	 * @param file
	 *            要删除的文件
	 * @return 单个文件删除成功返回true，否则返回false
	 */
	public static boolean deleteFile(File file) {
		// 如果文件路径所对应的文件存在，并且是一个文件，则直接删除
		if (file.exists() && file.isFile()) {
			if (file.delete()) {
				LogUtil.i("删除单个文件" + file.getName() + "成功！");
				return true;
			} else {
				LogUtil.i("删除单个文件" + file.getName() + "失败！");
				return false;
			}
		} else {
			LogUtil.i("删除单个文件失败：" + file.getName() + "不存在！");
			return false;
		}
	}
}
