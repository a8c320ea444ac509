/*
 * Scores a loan record with a binomial model read from the classpath archive
 * br-glm-nojz3-0731.zip. The constructor loads the model into a static wrapper, and getCreditScore
 * passes a field map to it and scales the first class probability onto 300-850. main runs an empty
 * map through ParseBrData.processData first, so every listed variable arrives filled from the JSON
 * fill values.
 */
package com.telvitor.brscore;

import hex.genmodel.ModelMojoReader;
import hex.genmodel.MojoModel;
import hex.genmodel.MojoReaderBackend;
import hex.genmodel.MojoReaderBackendFactory;
import hex.genmodel.easy.EasyPredictModelWrapper;
import hex.genmodel.easy.RowData;
import hex.genmodel.easy.exception.PredictException;
import hex.genmodel.easy.prediction.BinomialModelPrediction;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class GetScore 
{
	/**
	 * Static, so all instances share one wrapper and each construction replaces it.
	 */
	private static EasyPredictModelWrapper        model    = null;
	
	public GetScore(){
		ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
		InputStream mojoStream = classLoader.getResourceAsStream("br-glm-nojz3-0731.zip");
		try {
			// The MEMORY strategy reads the whole archive into memory; an IOException is only
			// printed and leaves the field as it was.
			MojoReaderBackend reader = MojoReaderBackendFactory.createReaderBackend(mojoStream, MojoReaderBackendFactory.CachingStrategy.MEMORY);
			MojoModel mojo = ModelMojoReader.readFrom(reader);
			model = new EasyPredictModelWrapper(mojo);
		} catch (IOException e) {
			e.printStackTrace();
		}	
	}
	
	public int getCreditScore(Map<String, String> loandata){
		RowData row = new RowData();
		row.putAll(loandata);
		BinomialModelPrediction prediction = null;
		try {
			prediction = model.predictBinomial(row);
		} catch (PredictException e) {
			// Rethrown unchecked so callers need not declare PredictException.
			throw new IllegalArgumentException(e);
		}
		double pgood = prediction.classProbabilities[0];
		// map the probability of the first class onto the 300-850 score range
		int score = (int) (300 + pgood * (850 - 300));
		// The cast truncates: a probability of 0.5 gives 575, and 0.123 gives 367.65, which
		// becomes 367.
		return score;
	}
	
	public static void main(String[] args){
		ParseBrData prbr= new ParseBrData();
		Map<String, String> data = new HashMap<String, String>();
		Map<String, String> ndata = prbr.processData(data);
		
		GetScore gs = new GetScore();
		System.out.println(ndata.size());
		int score = gs.getCreditScore(ndata);
		System.out.println(score);
	}
}
