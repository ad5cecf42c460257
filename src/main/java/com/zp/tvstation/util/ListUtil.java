/*
 * List helpers that build new modifiable lists or add items into a list the caller owns.
 */
package com.zp.tvstation.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class ListUtil {
	
	@SafeVarargs
	public static <T> List<T> asList(T...values){
		ArrayList<T> tList = new ArrayList<>();
		// Null varargs give an empty list, never null.
		if(values!=null){
			Collections.addAll(tList, values);
		}
		return tList;
	}

	/**
	 * 合并没有的数据
	 * @param list
	 * @param merList
	 * @param <T>
	 */
	public static <T> void mergeUnique(List<T> list, List<T> merList){
		for(T t:merList){
			// Uses equals. An item repeated in merList is added once, because the first copy is
			// already in list when the second is checked. Each check scans the whole list.
			if(!list.contains(t)){
				list.add(t);
			}
		}
	}

	/**
	 * 数组转为可变列表，null 数组返回 null
	 */
	public static <T> List<T> toList(T[] array) {
		// Unlike asList, a null array gives null here.
		if (array == null) {
			return null;
		}
		return asList(array);
	}

	/**
	 * 把 appendList 全部追加到 list 末尾
	 */
	public static <T> void appendAll(List<T> list, List<T> appendList) {
		list.addAll(appendList);
	}

	public static <T> List<T> copyToList(Collection<T> collection) {
		// A new list, so changes to it leave the source collection as it was.
		List<T> list = new ArrayList<>();
		list.addAll(collection);
		return list;
	}
}
