package com.belbevo.hpsc.domains;

/**
 * The type AdminLogin extends; nothing in the app reads a member of either.
 */
public class Login {
}
