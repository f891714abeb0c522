/*
 * Turns an object into a key-sorted map of strings by invoking every method declared on its own
 * class, not inherited ones, whose name starts with "get".
 */
package com.prilator.util;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.TreeMap;

public class BeanMapUtils{
	public static Map<String, String> toMap(Object obj){
		Map<String, String> map = new TreeMap<String, String>();
		try{
			Method[] methods = obj.getClass().getDeclaredMethods();
			for(Method method : methods){
				if(method.getName().startsWith("get")){
					String field = method.getName();
					field = field.substring(3);
					field = field.toLowerCase().charAt(0) + field.substring(1);
					Object value = method.invoke(obj);
					map.put(field, value==null ?"":value.toString());
				}
			}

		}catch(Exception e){
			// A getter that throws stops the loop, so the returned map holds only the entries put
			// before it.
			e.printStackTrace();
		}
		return map;
	}
}
