/*
 * Writes a multipart/form-data request body to an OutputStream from the entries of an
 * HttpRequestParamManager, in their stored order. An entry with a file type becomes a file part.
 * If it also has a file path, the image at that path is first loaded as a bitmap sized with 500
 * and 500, encoded as PNG, and its bytes are stored back on the entry. An entry without a file
 * type becomes a plain text field. After the last part, the closing boundary is written.
 * IOExceptions are caught and printed, so the caller gets no error signal.
 */
package com.galrario.struts.http;

import android.graphics.Bitmap;

import com.galrario.struts.util.ImageUtil;
import com.galrario.struts.util.MyDebug;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * HTTP上传所需的multipart/form-data编码
 * 
 */
public class HttpPostParamsUtil {

	public static final String BOUNDARY = "----------7db1d4f420794";

	/**
	 * Each part starts with "--" plus BOUNDARY on its own line, and the body ends with that line
	 * followed by "--".
	 */
	public static final String MP_BOUNDARY = "--" + BOUNDARY;
	
	public static final String END_MP_BOUNDARY = MP_BOUNDARY + "--";
	
	private static final String TAG = "HttpPostParamsUtil";

	/**
	 * 封装要上传的文件内容信息
	 */
	private static void fileContentToUpload(OutputStream os, String key,
			String value, String fileType, byte[] fileByte) {
		// Part layout: boundary line, Content-Disposition with name and filename, Content-Type, a
		// blank line, the raw bytes, then CRLF.
		StringBuilder content = new StringBuilder();
		content.append(MP_BOUNDARY).append("\r\n");
		content.append("Content-Disposition: form-data; name=\"").append(key)
				.append("\"; filename=\"").append(value).append("\"\r\n");
		content.append("Content-Type: ").append(fileType).append("\r\n\r\n");
		MyDebug.i(TAG, "post param: \n" + content.toString());
		// getBytes() uses the platform default charset, so non-ASCII keys or file names are
		// encoded in that charset.
		byte[] itemSeperator = content.toString().getBytes();
		try {
			os.write(itemSeperator);
			os.write(fileByte);
			MyDebug.i(TAG, "file content");
			os.write("\r\n".getBytes());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 *	 封装要上传的参数的信息
	 */
	private static void paramToUpload(OutputStream os, String key, String value){
		// A null or empty key produces no part at all. A null value is appended as the text
		// "null".
		if (key == null || key.equals(""))
			return;
		StringBuilder content = new StringBuilder();
		content.append(MP_BOUNDARY).append("\r\n");
		content.append("content-disposition: form-data; name=\"").append(key)
				.append("\"\r\n\r\n").append(value).append("\r\n");
		MyDebug.i(TAG, content.toString());
		byte[] itemSeperator = content.toString().getBytes();
		try {
			os.write(itemSeperator);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}

	/**
	 * 将存储在PostParams中参数编码上传到服务器
	 * 
	 * @param os
	 * @param params
	 */
	public static void paramsToUpload(OutputStream os, HttpRequestParamManager params) {
		MyDebug.i(TAG, "paramsToUpload");
		if(params == null) {
			MyDebug.i(TAG, "params is null");
			return;
		}
		try {
			for (int i=0; i<params.size(); i++) {
				HttpRequestParam item = params.getParam(i);
				MyDebug.i(TAG, "key: " + item.getKey());
				MyDebug.i(TAG, "value: " + item.getValue());
				if (item.getFileType() != null) {
					MyDebug.i(TAG, "has file");
					// This changes the caller's entry: fileByte is replaced by the freshly encoded
					// PNG bytes, so a stored byte array is ignored whenever a path is set.
					if (item.getFilePath() != null) {
						ByteArrayOutputStream baos = new ByteArrayOutputStream();  
						Bitmap bitmap = ImageUtil.getSizedBitmap(500,500,item.getFilePath());  
						// PNG is lossless, so the quality argument 100 has no effect on the
						// output.
						bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
						item.setFileByte(baos.toByteArray());
						bitmap.recycle();
					}
					fileContentToUpload(os, item.getKey(),
							item.getValue(),item.getFileType(),item.getFileByte());
				} else {
					MyDebug.i(TAG, "has no file");
					paramToUpload(os, item.getKey(),item.getValue());
				}
			}
			// No CRLF follows the closing boundary.
			os.write(END_MP_BOUNDARY.getBytes());
		} catch (IOException e) {
			e.printStackTrace();
		}
		MyDebug.i(TAG, END_MP_BOUNDARY);
	}
}
