package com.drabetro.cloud.changjiangahao.entity;

import java.util.List;

/**
 * A region (id, name, level), and as an answer the list of regions asked for.
 */
public class DepTypeEntity {
    public List<DepTypeEntity> list;
    public int id;
    public String name;
    public int level;
}
