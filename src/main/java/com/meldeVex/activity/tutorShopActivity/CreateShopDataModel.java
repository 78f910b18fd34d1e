/*
 * Holds every field of a course while it is built across the creation steps.
 * CreateTutorShopActivity keeps one instance, taken from the "createShopDataModel" intent extra
 * when present or created fresh otherwise. The step fragments copy their inputs into it and fill
 * their views back from it, so moving back and forward keeps earlier input. Every field is a
 * String, numbers and flags included. The class is Serializable so the model can travel as an
 * Intent extra.
 */
package com.meldeVex.activity.tutorShopActivity;

import java.io.Serializable;

/**
 * The course being created or edited, shared by the creation steps. Every field starts as "".
 */
public class CreateShopDataModel implements Serializable {
    /**
     * Has no setter here, so a fresh model keeps "". It only carries a value when the model
     * arrives already filled through the intent extra.
     */
    private String courseId = "";
    /**
     * Step one's next button sets this to "subject"; its skill course button leaves it unchanged.
     */
    private String courseType = "";
    private String selection = "";
    /**
     * Name through curriculum are written by step one from its five text fields, trimmed.
     */
    private String name = "";
    private String subTitle = "";
    private String subject = "";
    private String classes = "";
    private String curriculum = "";
    private String skill = "";
    private String level = "";
    /**
     * Ages are stored as text, so comparing fromAge with toAge needs parsing first.
     */
    private String fromAge = "";
    private String toAge = "";
    /**
     * Description through coverPhoto are written by step two. coverPhoto holds whatever text was
     * typed in its field.
     */
    private String description = "";
    private String requirement = "";
    private String topic = "";
    private String coverPhoto = "";
    private String include = "";
    /**
     * Starts as "". Step two reads it with equalsIgnoreCase, so a fresh model shows the paid
     * button prechecked. After step two it is exactly "free" or "paid".
     */
    private String contentPricing = "";
    private String currency = "";
    /**
     * Price figures are text, so an unset one is "" rather than 0; parse them before any
     * arithmetic.
     */
    private String amount = "";
    private String onetime_frequency = "";
    private String monthly_amount = "";
    private String monthly_frequency = "";
    /**
     * Flag-like values such as these are also Strings, so checks on them compare text.
     */
    private String is_enquiry = "";
    private String dashboard_view = "";
    /**
     * For a new model, the activity fills both convenience fields from the CHARGES_BY_COURSE and
     * CHARGES_BY_TEACHER preferences. A model passed in through the intent keeps its own values.
     */
    private String convenience_charges_coursewise = "";
    private String convenience_charge_coursewise_by_teacher = "";
    /**
     * Like courseId, these have no setter here, so both live class values come only from a model
     * passed in already filled.
     */
    private String liveClassType = "";
    private String liveClassUrl = "";

    public String getCourseId() {
        return courseId;
    }

    public String getCourseType() {
        return courseType;
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }

    public String getSelection() {
        return selection;
    }

    public void setSelection(String selection) {
        this.selection = selection;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getClasses() {
        return classes;
    }

    public void setClasses(String classes) {
        this.classes = classes;
    }

    public String getCurriculum() {
        return curriculum;
    }

    public void setCurriculum(String curriculum) {
        this.curriculum = curriculum;
    }

    public String getSkill() {
        return skill;
    }

    public void setSkill(String skill) {
        this.skill = skill;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getFromAge() {
        return fromAge;
    }

    public void setFromAge(String fromAge) {
        this.fromAge = fromAge;
    }

    public String getToAge() {
        return toAge;
    }

    public void setToAge(String toAge) {
        this.toAge = toAge;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getRequirement() {
        return requirement;
    }

    public void setRequirement(String requirement) {
        this.requirement = requirement;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getCoverPhoto() {
        return coverPhoto;
    }

    public void setCoverPhoto(String coverPhoto) {
        this.coverPhoto = coverPhoto;
    }

    public String getInclude() {
        return include;
    }

    public void setInclude(String include) {
        this.include = include;
    }

    public String getContentPricing() {
        return contentPricing;
    }

    public void setContentPricing(String contentPricing) {
        this.contentPricing = contentPricing;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getOnetime_frequency() {
        return onetime_frequency;
    }

    public void setOnetime_frequency(String onetime_frequency) {
        this.onetime_frequency = onetime_frequency;
    }

    public String getMonthly_amount() {
        return monthly_amount;
    }

    public void setMonthly_amount(String monthly_amount) {
        this.monthly_amount = monthly_amount;
    }

    public String getMonthly_frequency() {
        return monthly_frequency;
    }

    public void setMonthly_frequency(String monthly_frequency) {
        this.monthly_frequency = monthly_frequency;
    }

    public String getIs_enquiry() {
        return is_enquiry;
    }

    public void setIs_enquiry(String is_enquiry) {
        this.is_enquiry = is_enquiry;
    }

    public String getDashboard_view() {
        return dashboard_view;
    }

    public void setDashboard_view(String dashboard_view) {
        this.dashboard_view = dashboard_view;
    }

    public String getConvenience_charges_coursewise() {
        return convenience_charges_coursewise;
    }

    public void setConvenience_charges_coursewise(String convenience_charges_coursewise) {
        this.convenience_charges_coursewise = convenience_charges_coursewise;
    }

    public String getConvenience_charge_coursewise_by_teacher() {
        return convenience_charge_coursewise_by_teacher;
    }

    public void setConvenience_charge_coursewise_by_teacher(String convenience_charge_coursewise_by_teacher) {
        this.convenience_charge_coursewise_by_teacher = convenience_charge_coursewise_by_teacher;
    }

    public String getLiveClassType() {
        return liveClassType;
    }

    public String getLiveClassUrl() {
        return liveClassUrl;
    }
}
