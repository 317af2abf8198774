/*
 * Groups the parts of one school home page into one object: a list of Advertising items, one
 * Schoolbean, and two lists of ClassAndTeacherInfo. It only stores and returns references, with no
 * checks of its own.
 */
package com.norvarel.xingshuo.m.bean;

import java.util.List;

public class SchoolHomebean {
    private List<Advertising> sider;
    private Schoolbean school;
    private List<ClassAndTeacherInfo> teacher;
    private List<ClassAndTeacherInfo> fineCourse;

    public List<Advertising> getSider() {
        return sider;
    }

    public void setSider(List<Advertising> sider) {
        // The list passed in is stored as is, not copied, so later changes to it show through
        // getSider; the same holds for the other two lists.
        this.sider = sider;
    }

    public Schoolbean getSchool() {
        return school;
    }

    public void setSchool(Schoolbean school) {
        this.school = school;
    }

    public List<ClassAndTeacherInfo> getTeacher() {
        return teacher;
    }

    public void setTeacher(List<ClassAndTeacherInfo> teacher) {
        this.teacher = teacher;
    }

    public List<ClassAndTeacherInfo> getFineCourse() {
        return fineCourse;
    }

    public void setFineCourse(List<ClassAndTeacherInfo> fineCourse) {
        this.fineCourse = fineCourse;
    }
}
