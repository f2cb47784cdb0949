/*
 * Holds a display name and an ordered list of samples that subclasses fill through addSample;
 * getSamples returns the live list itself, not a copy.
 */
package com.talnetec.piano;

import java.util.ArrayList;
import java.util.List;

public abstract class Soundboard {
	private String name;
	private List<Sample> samples = new ArrayList<Sample>();

	public Soundboard(String name) {
		this.name = name;
	}
	
	protected Sample addSample(String name, int id) {
		Sample s = new Sample(name, id);
		samples.add(s);
		return s;
	}
	
	public String getName() {
		return name;
	}

	public List<Sample> getSamples() {
		return samples;
	}
}
