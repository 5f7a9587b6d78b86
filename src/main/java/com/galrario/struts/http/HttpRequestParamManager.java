/*
 * Keeps an ordered set of request parameters, each unique by key. Two parallel lists hold them:
 * params for the entries and paramKeys for their keys. Adding a key that already exists replaces
 * that entry in place and keeps its position. Lookup by key is a linear scan, and lookups by
 * position return null or "" when the position is out of range. HttpPostParamsUtil reads the
 * entries by index through size and getParam(int).
 */
package com.galrario.struts.http;

import java.util.ArrayList;
import java.util.List;

/**
 * HTTP请求参数管理类
 * 管理HTTP请求中的各个参数
 */
public class HttpRequestParamManager {
	
	/**
	 * Invariant: index i in params and in paramKeys always describe the same entry. Every add,
	 * remove and clear updates both lists together.
	 */
	private List<HttpRequestParam> params = null;
	private List<String> paramKeys = null;
	
	public HttpRequestParamManager() {
		params = new ArrayList<HttpRequestParam>();
		paramKeys = new ArrayList<String>();
	}

	/**
	 * 将参数对象加入集合
	 * @param param
	 */
	public void add(HttpRequestParam param) {
		// Goes through the byte-array overload, so the copy keeps the key, value, file type and
		// bytes; the file path is then copied onto the stored entry.
		add(param.getKey(),param.getValue(),param.getFileType(),param.getFileByte());
		// This lookup finds the entry just stored by the add call above.
		getParam(param.getKey()).setFilePath(param.getFilePath());
	}
	
	/**
	 * 加入一个参数
	 * @param key
	 * @param value
	 */
	public void add(String key,String value){
		HttpRequestParam param = new HttpRequestParam();
		param.setKey(key);
		param.setValue(value);
		// Example: add("a","1"), add("b","2"), add("a","3") leaves the order a, b with a now set
		// to "3". Only params changes on replace, because the key is the same.
		int loc = getLocation(key);
		if(loc == -1){
			params.add(param);
			paramKeys.add(key);
		}else{
			params.set(loc, param);
		}
	}
	/**
	 * 加入一个文件参数
	 * @param key
	 * @param value
	 * @param fileType
	 * @param filePath
	 */
	public void add(String key,String value,String fileType,String filePath){
		HttpRequestParam param = new HttpRequestParam();
		param.setKey(key);
		param.setValue(value);
		param.setFileType(fileType);
		// This form stores only the path. fileByte stays unset until HttpPostParamsUtil encodes
		// the file while sending.
		param.setFilePath(filePath);
		int loc = getLocation(key);
		if(loc == -1){
			params.add(param);
			paramKeys.add(key);
		}else{
			params.set(loc, param);
		}
	}
	/**
	 * 加入一个文件参数
	 * @param key
	 * @param value
	 * @param fileType
	 * @param fileByte
	 */
	public void add(String key,String value,String fileType,byte[] fileByte){
		HttpRequestParam param = new HttpRequestParam();
		param.setKey(key);
		param.setValue(value);
		param.setFileType(fileType);
		param.setFileByte(fileByte);
		int loc = getLocation(key);
		if(loc == -1){
			params.add(param);
			paramKeys.add(key);
		}else{
			params.set(loc, param);
		}
	}
	
	/**
	 * 将另一个管理器中的参数全部加入
	 * @param another 另一个参数管理器
	 */
	public void addAll(HttpRequestParamManager another) {
		// Uses add(HttpRequestParam), so keys already present here are overwritten by the other
		// manager's values, and new keys are appended in the other manager's order.
		int size = another.size();
		for (int i = 0; i < size; i++) {
			HttpRequestParam param = another.getParam(i);
			this.add(param);
		}
	}

	/**
	 * 清空所有参数
	 */
	public void clear() {
		params.clear();
		paramKeys.clear();
	}
	
	/**
	 * 获取所有参数中，文件的个数
	 */
	public int getFilesNum(){
		int count = 0;
		int size = paramKeys.size();
		for(int i=0;i<size;i++){
			// Counts an entry as a file whenever its file type is non-null, whether or not a path
			// or bytes are set.
			if(params.get(i).getFileType() != null){
				count ++;
			}
		}
		return count;
	}
	
	public String getKey(int position) {
		// Out-of-range positions return an empty string instead of throwing.
		if (position < 0 || position >= size())
			return "";
		return paramKeys.get(position);
	}

	/**
	 * 获取参数在集合中的位置，通过key的比较
	 * @param key
	 * @return 位置，不存在时为-1
	 */
	public int getLocation(String key) {
		int loc = -1;
		int size = paramKeys.size();
		for (int i = 0; i < size; i++) {
			String curKey = paramKeys.get(i);
			// Returns the first match. Keys are unique, so at most one exists.
			if (curKey.equals(key)) {
				loc = i;
				break;
			}
		}
		return loc;
	}

	public HttpRequestParam getParam(int position) {
		if (position < 0 || position >= paramKeys.size())
			return null;
		return params.get(position);
	}

	/**
	 * 获取参数，通过key的比较
	 * @param key
	 */
	public HttpRequestParam getParam(String key) {
		int position = getLocation(key);
		// A missing key gives -1, which getParam(int) turns into null.
		return getParam(position);
	}

	/**
	 * 所有参数中是否有文件内容
	 */
	public boolean hasFile(){
		boolean flag = false;
		int size = paramKeys.size();
		for(int i=0;i<size;i++){
			HttpRequestParam param = params.get(i);
			if(param.getFileType() != null){
				flag = true;
				break;
			}
		}
		return flag;
	}
	
	public boolean remove(int position) {
		// Returns false for -1, so remove(String) reports false when the key is absent.
		if (position >= 0 && position < size()) {
			params.remove(position);
			paramKeys.remove(position);
			return true;
		}
		return false;
	}

	public boolean remove(String key) {
		int pos = getLocation(key);
		return remove(pos);
	}

	public int size() {
		return paramKeys.size();
	}


}
