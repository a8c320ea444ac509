/*
 * Prepares a loan field map for scoring by dropping blank values and filling missing numeric
 * variables. The constructor reads a comma-separated variable list and a JSON object of fill
 * values from the classpath into static fields shared by all instances, so an instance must be
 * built before processData is called. processData then copies the non-blank entries and adds a
 * "<var>_na" flag for every listed variable, filling the absent ones.
 */
package com.telvitor.brscore;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class ParseBrData {

	private static JSONObject         jmap_br_median = null;
	private static List<String>       toFillVars = null;
	
	public ParseBrData(){
		ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
		InputStream toFillVarsStream  = classLoader.getResourceAsStream("br_tofill_median_num_vars.txt");
		String result = new BufferedReader(new InputStreamReader(toFillVarsStream))
				  .lines().collect(Collectors.joining("\n"));
		// Names are the comma-separated tokens of the list file, kept in file order.
		toFillVars = Arrays.asList(result.split(","));
		
		InputStream toFillMedianStream  = classLoader.getResourceAsStream("br_median.txt");
		result = new BufferedReader(new InputStreamReader(toFillMedianStream)).lines().collect(Collectors.joining("\n"));
		jmap_br_median = JSON.parseObject(result);
		try {
			toFillVarsStream.close();
			toFillMedianStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	
	public  Map<String, String> processData(Map<String,String> data){
        Map<String, String> ndata = new HashMap<String, String>();
        for(String key: data.keySet()){
            String value = data.get(key);
            // Whitespace-only values are dropped here, so the loop below treats them as missing
            // and fills them.
            if(!value.trim().isEmpty()){
                ndata.put(key, value);
            }
        }
    
        // flag missing variables with "<var>_na" and fill them with the median
        for(int i = 0; i < toFillVars.size(); i++){
            String var = toFillVars.get(i);
            String var_na = var + "_na";
            if(ndata.containsKey(var)){
                ndata.put(var_na, "N");
            }else{
                // Example: with the list [a, b] and input {a=" ", b=5}, b keeps 5 and gets b_na=N,
                // while a gets a_na=Y and is set from the JSON value for a.
                ndata.put(var_na, "Y");
                // getString returns the JSON value for this name as a string.
                ndata.put(var, jmap_br_median.getString(var));
           }
        }
        return ndata;
    }
	
	
    public static void main(String[] args){
    		ParseBrData prbr  = new ParseBrData();
    		Map<String, String> data = new HashMap<String, String>();
    		Map<String, String> ndata = prbr.processData(data);
    		// An empty input yields two entries per listed variable, the flag and the filled
    		// value.
    		System.out.println(ndata.size());
    }
}
