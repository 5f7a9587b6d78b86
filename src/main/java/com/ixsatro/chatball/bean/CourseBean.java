package com.ixsatro.chatball.bean;

import java.util.List;

/**
 * 比赛进程: goals, substitutions and bookings in match order.
 */
public class CourseBean extends BaseBean {

    public class Course {
        public String type;//goal, substitution, booking
        public String team_type;//home, away
        public String card;//Yellow, Red
        public String content;
        public String booking_name;
    }

    public List<Course> result;
}
