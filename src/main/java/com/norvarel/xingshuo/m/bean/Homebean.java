/*
 * Groups several lists of item beans, a count string and four Schoolbean objects into one holder,
 * each field with a getter and setter that read or replace it directly. The lists handed in are
 * kept by reference, so the getters return those same lists. No list is copied or given a default,
 * so an unset field is null.
 */
package com.norvarel.xingshuo.m.bean;

import java.util.List;

public class Homebean {

	private List<Advertising> sider;
	private List<Trailer> chapterPreview;
	/**
	 * freeCourse, teacherCourse and fineCourse share the ClassAndTeacherInfo element type, so any
	 * of the three lists can be handled by the same code.
	 */
	private List<ClassAndTeacherInfo> freeCourse;
	private List<ClassAndTeacherInfo> teacherCourse;
	private List<ClassAndTeacherInfo> fineCourse;
	private List<LiveInfo> liveCourse;
	private List<Dynamic> news;
	private List<WorkBook> booklist;
	private List<Boss> chairman;
	/**
	 * Stored apart from liveCourse, so nothing here keeps it equal to that list's size, and as
	 * text it must be parsed before use as a number.
	 */
	private String liveCourseCount;
	/**
	 * The four recommand fields share the Schoolbean type but are independent references, so
	 * setting one leaves the others unchanged.
	 */
	private Schoolbean recommandVip;
	private Schoolbean recommandChairman;
	private Schoolbean recommandSchool;
	private Schoolbean recommandUser;


	public Schoolbean getRecommandVip() {
		return recommandVip;
	}
	public void setRecommandVip(Schoolbean recommandVip) {
		this.recommandVip = recommandVip;
	}
	public Schoolbean getRecommandChairman() {
		return recommandChairman;
	}
	public void setRecommandChairman(Schoolbean recommandChairman) {
		this.recommandChairman = recommandChairman;
	}
	public Schoolbean getRecommandSchool() {
		return recommandSchool;
	}
	public void setRecommandSchool(Schoolbean recommandSchool) {
		this.recommandSchool = recommandSchool;
	}
	public Schoolbean getRecommandUser() {
		return recommandUser;
	}
	public void setRecommandUser(Schoolbean recommandUser) {
		this.recommandUser = recommandUser;
	}

	public String getLiveCourseCount() {
		return liveCourseCount;
	}
	public void setLiveCourseCount(String liveCourseCount) {
		this.liveCourseCount = liveCourseCount;
	}
	public List<Advertising> getSider() {
		return sider;
	}
	public void setSider(List<Advertising> sider) {
		this.sider = sider;
	}

	public List<Dynamic> getNews() {
		return news;
	}
	public void setNews(List<Dynamic> news) {
		this.news = news;
	}
	public List<Trailer> getChapterPreview() {
		return chapterPreview;
	}
	public void setChapterPreview(List<Trailer> chapterPreview) {
		this.chapterPreview = chapterPreview;
	}

	public List<Boss> getChairman() {
		return chairman;
	}
	public void setChairman(List<Boss> chairman) {
		this.chairman = chairman;
	}
	public List<ClassAndTeacherInfo> getFineCourse() {
		return fineCourse;
	}
	public void setFineCourse(List<ClassAndTeacherInfo> fineCourse) {
		this.fineCourse = fineCourse;
	}
	public List<LiveInfo> getLiveCourse() {
		return liveCourse;
	}
	public void setLiveCourse(List<LiveInfo> liveCourse) {
		this.liveCourse = liveCourse;
	}
	public List<ClassAndTeacherInfo> getFreeCourse() {
		return freeCourse;
	}
	public void setFreeCourse(List<ClassAndTeacherInfo> freeCourse) {
		this.freeCourse = freeCourse;
	}
	public List<WorkBook> getBooklist() {
		return booklist;
	}
	public void setBooklist(List<WorkBook> booklist) {
		this.booklist = booklist;
	}

	public List<ClassAndTeacherInfo> getTeacherCourse() {
		return teacherCourse;
	}

	public void setTeacherCourse(List<ClassAndTeacherInfo> teacherCourse) {
		this.teacherCourse = teacherCourse;
	}




}
