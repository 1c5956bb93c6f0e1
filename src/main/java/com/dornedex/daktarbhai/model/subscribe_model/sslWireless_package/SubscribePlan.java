/*
 * Describes one subscription plan as the server sends it: identity, price and duration as strings,
 * activity and subscription flags, and three nested lists of payment providers, features and
 * discounts. Gson maps each field from the JSON key in its @SerializedName, so renaming a Java
 * field is harmless, but changing a key string breaks parsing. @Keep stops the shrinker from
 * removing these members. The constructor builds a plan by hand, the getters only read, and
 * toString gives a flat dump for logging.
 */
package com.dornedex.daktarbhai.model.subscribe_model.sslWireless_package;

import androidx.annotation.Keep;

import com.dornedex.daktarbhai.model.payment_gateway.PGWProvider;

import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class SubscribePlan {
	@SerializedName("id")
	@Expose
	private String id;
	@SerializedName("name")
	@Expose
	private String name;
	@SerializedName("days")
	@Expose
	private String days;
	/**
	 * Kept as text, so a non-numeric value is accepted here and only fails when a caller parses it
	 * for a sum or comparison.
	 */
	@SerializedName("price")
	@Expose
	private String price;
	@SerializedName("currency")
	@Expose
	private String currency;
	@SerializedName("plan_code")
	@Expose
	private String plan_code;
	@SerializedName("plan_slug")
	@Expose
	private String plan_slug;
	@SerializedName("duration")
	@Expose
	private String duration;
	@SerializedName("is_active")
	@Expose
	private boolean is_active;
	/**
	 * These three lists stay null when their key is missing, so callers must null-check before
	 * iterating.
	 */
	@SerializedName("providers_info")
	@Expose
	private ArrayList<PGWProvider> providersInfo;
	@SerializedName("plan_features")
	@Expose
	private ArrayList<PlanFeature> planFeatures;
	@SerializedName("discount_information")
	@Expose
	private ArrayList<DiscountInformation> discountInformations;
	@SerializedName("is_subscribed")
	@Expose
	private boolean isSubscribed;
	@SerializedName("icon_image")
	@Expose
	private String iconImage;

	/**
	 * Stores every argument as given. Lists are kept by reference, so later changes to a passed
	 * list show through the getters.
	 */
	public SubscribePlan(String id, String name, String days, String price, String currency, String planCode, String planSlug, String duration, boolean isActive, ArrayList<PGWProvider> providersInfo, ArrayList<PlanFeature> planFeatures, ArrayList<DiscountInformation> discountInformations, boolean isSubscribed, String iconImage) {
		super();
		this.id = id;
		this.name = name;
		this.days = days;
		this.price = price;
		this.currency = currency;
		this.plan_code = planCode;
		this.plan_slug = planSlug;
		this.duration = duration;
		this.is_active = isActive;
		this.providersInfo = providersInfo;
		this.planFeatures = planFeatures;
		this.discountInformations = discountInformations;
		this.isSubscribed = isSubscribed;
		this.iconImage = iconImage;
	}

	/**
	 * @return
	 *     The id
	 */
	public String getId() {
		return id;
	}

	/**
	 * @return
	 *     The name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @return
	 *     The days
	 */
	public String getDays() {
		return days;
	}

	/**
	 * @return
	 *     The price
	 */
	public String getPrice() {
		return price;
	}

	/**
	 * @return
	 *     The currency
	 */
	public String getCurrency() {
		return currency;
	}

	/**
	 * @return
	 *     The plan_code
	 */
	public String getPlanCode() {
		return plan_code;
	}

	/**
	 * @return
	 *     The plan_slug
	 */
	public String getPlanSlug() {
		return plan_slug;
	}

	/**
	 * @return
	 *     The duration
	 */
	public String getDuration() {
		return duration;
	}

	/**
	 * @return
	 *     The isActive
	 */
	public boolean isIsActive() {
		return is_active;
	}

	/**
	 * @return
	 *     The providersInfo
	 */
	public ArrayList<PGWProvider> getProvidersInfo() {
		// Returns the stored list itself, so edits by the caller change this plan.
		return providersInfo;
	}

	/**
	 * @return
	 *     The planFeatures
	 */
	public ArrayList<PlanFeature> getPlanFeatures() {
		return planFeatures;
	}

	public ArrayList<DiscountInformation> getDiscountInformations() {
		return discountInformations;
	}

	public String getIconImage() {
		return iconImage;
	}
	public boolean isSubscribed() {
		return isSubscribed;
	}
	@Override
	public String toString() {
		// String fields are wrapped in single quotes, while booleans and lists are not. List
		// elements print through their own toString, which PlanFeature and DiscountInformation do
		// not override.
		return "SubscribePlan{" +
				"id=" + '\'' + id + '\'' +
				", name=" + '\'' + name + '\'' +
				", days=" + '\'' + days + '\'' +
				", price=" + '\'' + price + '\'' +
				", currency=" + '\'' + currency + '\'' +
				", plan_code=" + '\'' + plan_code + '\'' +
				", plan_slug=" + '\'' + plan_slug + '\'' +
				", duration=" + '\'' + duration + '\'' +
				", is_active=" + is_active +
				", providersInfo=" + providersInfo +
				", planFeatures=" + planFeatures +
				", discountInformation=" + discountInformations +
				", isSubscribed=" + isSubscribed +
				", icon_image=" + '\'' + iconImage + '\'' +
				'}';
	}
}
