/*
 * Stand-in for the Branch SDK's session error (io.branch.referral): no attribution service is reached here, so none is
 * ever made. Only the type that the project's session listener names.
 */
package io.branch.referral;

public class BranchError {
}
