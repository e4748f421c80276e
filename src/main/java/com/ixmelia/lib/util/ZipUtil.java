/*
 * Compresses a file or folder tree into a zip archive at the given path. ZipFolder opens the
 * output stream and hands it to the recursive ZipFiles, which walks the tree and writes one
 * deflated entry per file. ZipFolder then finishes and closes the stream. Errors are printed, not
 * rethrown.
 */
package com.ixmelia.lib.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.CRC32;
import java.util.zip.CheckedOutputStream;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipUtil {
	public static void ZipFolder(String sourceFolderPath,String zipFilePath){
		ZipOutputStream out = null;
		try {
			out = new ZipOutputStream(new CheckedOutputStream(
					new FileOutputStream(zipFilePath), new CRC32()));
			File sourceFolderFile = new File(sourceFolderPath);
			// Entry names are relative to the source's parent, so /a/b containing c.txt yields
			// entry b/c.txt and the archive keeps the top folder's name.
			String fileDir = sourceFolderFile.getParent()
					+ File.separator;
			ZipFiles(fileDir, sourceFolderFile.getName(), out);
			out.finish();
			out.close();
			// already closed, so the finally block must not finish it again
			out = null;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.finish();
					out.close();
					out = null;
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	private static void ZipFiles(String folderPath, String filePath,
			ZipOutputStream zipOutputSteam) throws Exception {
		if (zipOutputSteam == null)
			return;
		zipOutputSteam.setMethod(ZipOutputStream.DEFLATED);
		zipOutputSteam.setLevel(Deflater.BEST_COMPRESSION);
		File file = new File(folderPath + filePath);
		if (file.isFile()) {
			ZipEntry zipEntry = new ZipEntry(filePath);
			FileInputStream inputStream = new FileInputStream(file);
			try {
				zipOutputSteam.putNextEntry(zipEntry);
				int len;
				byte[] buffer = new byte[4096];
				while ((len = inputStream.read(buffer)) != -1) {
					zipOutputSteam.write(buffer, 0, len);
				}
			} finally {
				// The input is closed even when writing fails, before the exception leaves the
				// method.
				inputStream.close();
			}
			zipOutputSteam.closeEntry();
		} else {
			String fileList[] = file.list();
			// An empty directory gets an entry ending in a separator so it still appears in the
			// archive.
			if (fileList.length <= 0) {
				ZipEntry zipEntry = new ZipEntry(filePath + File.separator);
				zipOutputSteam.putNextEntry(zipEntry);
				zipOutputSteam.closeEntry();
			}
			for (int i = 0; i < fileList.length; i++) {
				ZipFiles(folderPath, filePath + File.separator + fileList[i],
						zipOutputSteam);
			}
		}
	}
}
