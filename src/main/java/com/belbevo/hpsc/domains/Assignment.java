package com.belbevo.hpsc.domains;

public class Assignment {
}
