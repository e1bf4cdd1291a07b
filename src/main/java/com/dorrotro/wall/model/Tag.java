/*
 * Tag model that Android can pass between components as a Parcel. The JSON key name_label fills
 * label, and writeToParcel and the Parcel constructor move id, name and label in the same order.
 */
package com.dorrotro.wall.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Tag implements Parcelable {
	
	public int id;
	
	public String name;
	
	@SerializedName(value = "name_label")
	public String label;
	
	/**
	 * The reads must match the order used in writeToParcel, or fields get mixed up.
	 */
	protected Tag(Parcel in) {
		id = in.readInt();
		name = in.readString();
		label = in.readString();
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeString(name);
		dest.writeString(label);
	}
	
	public static final Creator<Tag> CREATOR = new Creator<Tag>() {
		@Override
		public Tag createFromParcel(Parcel in) {
			return new Tag(in);
		}
		
		@Override
		public Tag[] newArray(int size) {
			return new Tag[size];
		}
	};
}
