/*
 * Holds one row's id, name and repos in mutable fields. The id is a boxed Long so it can stay null
 * until the DAO assigns the row id after insert. The no-argument constructor lets callers fill the
 * fields through setters.
 */
package com.tencent.txentertainment.greendao.entity;

public class HelloEntity {
    private Long id;
    private String name;
    private int repos;

    public HelloEntity(Long id, String name, int repos) {
        this.id = id;
        this.name = name;
        this.repos = repos;
    }

    public HelloEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getRepos() {
        return this.repos;
    }

    public void setRepos(int repos) {
        this.repos = repos;
    }
}
